/*
 * Lists members from a JSON string: avatar, topic count, nick and a sex icon per row. addData and
 * containsID merge by member id, where mem_userid wins and id is the fallback, and getItemId uses
 * the same rule so lookups and row ids agree.
 */
package net.velsaro.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class SterMemberAdapter extends BaseAdapter {

	private Context context;
	private JSONArray userArray;
	private ImageLoader bmpManager;

	public SterMemberAdapter(Context context, String json) {
		this.context = context;
		this.bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.logo_default1));
		try {
			// On a parse error the exception is only printed and userArray keeps no array.
			this.userArray = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加数据
	 * @param json
	 */
    public void addData(String json) {
    	try {
			JSONArray addData = new JSONArray(json);
			for(int i=0; i<addData.length(); i++) {
				JSONObject object = addData.optJSONObject(i);
				// Key rule: mem_userid when present, else id. Example: {"id":7} gives 7, and
				// {"mem_userid":3,"id":7} gives 3. A match is replaced in place and anything else
				// is appended.
				int pos = this.containsID(object.optInt("mem_userid", object.optInt("id")));
				if(pos != -1) {
					userArray.put(pos, object);
				} else {
					userArray.put(object);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Linear scan over getItemId; it returns the first matching row or -1.
	 */
	public int containsID(long id) {
		for (int i = 0; i < getCount(); i++) {
			if (getItemId(i) == id) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return userArray.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return userArray.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// The same key rule as addData, so an id found here matches the one used when merging.
		return getItem(position).optInt("mem_userid", getItem(position).optInt("id"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject tweet = userArray.optJSONObject(position);
		View view = LayoutInflater.from(context).inflate(R.layout.member_list_item, null);

		// 头像
		ImageView ivLogo = (ImageView) view.findViewById(R.id.member_iv_icon);
		String logoUrl = tweet.optString("mem_headpic");
		if (!StringUtils.isEmpty(logoUrl) && logoUrl.startsWith("http://")) {
			bmpManager.display(logoUrl, ivLogo);
		}
		// 话题数
		((TextView) view.findViewById(R.id.member_tv_post)).setText("话题：" + tweet.optInt("fs_article_num", 0));
		// 昵称
		((TextView) view.findViewById(R.id.member_tv_nick)).setText(tweet.optString("mem_name", "游客"));
		// 性别：1为男，2为女
		if (tweet.optInt("mem_sex", 0) != 1) {
			view.findViewById(R.id.member_iv_male).setVisibility(View.GONE);
		}
		if (tweet.optInt("mem_sex", 0) != 2) {
			view.findViewById(R.id.member_iv_female).setVisibility(View.GONE);
		}
		// The tag holds the member's JSON text for code that has only the row view.
		view.setTag(tweet.toString());

		return view;
	}

}

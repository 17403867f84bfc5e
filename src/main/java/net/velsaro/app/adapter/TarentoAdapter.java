/*
 * Lists people from a JSON string, showing an avatar, a nick and a fan count per row. The row id
 * is the id field, and it also serves as a fallback nickname.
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

public class TarentoAdapter extends BaseAdapter {

	private Context context;
	private JSONArray array;
	private ImageLoader bmpManager;

	public TarentoAdapter(Context context, String json) {
		this.context = context;
		this.bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.logo_default1));
		try {
			// On a parse error the exception is only printed and array keeps no array.
			this.array = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// A missing id reads as 0.
		return getItem(position).optInt("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject tarento = getItem(position);
		View view = LayoutInflater.from(context).inflate(R.layout.tarento_item, null);
		
		// 头像
		String logoUrl = tarento.optString("mem_headpic");
		if (!StringUtils.isEmpty(logoUrl) && logoUrl.startsWith("http://")) {
			ImageView ivLogo = (ImageView) view.findViewById(R.id.tarento_iv_logo);
			bmpManager.display(logoUrl, ivLogo);
		}
		// 昵称
		TextView tvNick = (TextView) view.findViewById(R.id.tarento_tv_nick);
		String nick = tarento.optString("mem_name");
		// With no mem_name the nick becomes "游客" plus the row id. Example: id 42 shows "游客42".
		tvNick.setText(StringUtils.isEmpty(nick) ? "游客" + getItemId(position) : nick);
		// 粉丝数
		((TextView) view.findViewById(R.id.tarento_tv_fans)).setText(tarento.optInt("friend_fans_num", 0)+"");
		
		return view;
	}

}

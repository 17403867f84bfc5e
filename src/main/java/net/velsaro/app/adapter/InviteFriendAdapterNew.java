/*
 * Lists users parsed from a JSON array string, each with id, name, sex, age and head picture, plus
 * an invite control on each row. addData parses another batch and merges it by id, replacing an
 * existing entry in place or appending a new one; clearData resets to an empty array. Neither
 * method notifies observers, so the list redraws only when the caller does. Every getView inflates
 * a new row and binds an InviteClickListener with the adapter and the row position.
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

import net.tortavia.app.AppContext;
import net.velsaro.app.common.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * 邀请亲友Adapter
 */
public class InviteFriendAdapterNew extends BaseAdapter {

	Context context;
	AppContext app;
	/**
	 * Reassigned on every getView, so it refers to the invite control of the most recently built
	 * row.
	 */
	private TextView btnInvite;
	int fsid;
	/** 实体类集合 */
	private JSONArray users;

	private ImageLoader bmpManager;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param users
	 */
	public InviteFriendAdapterNew(Context context, String users, int fsid) {
		this.fsid = fsid;
		this.context = context;
		app = (AppContext) context.getApplicationContext();
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_default1));
		try {
			// On malformed JSON the trace is printed and users stays null.
			this.users = new JSONArray(users);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加数据
	 * 
	 * @param users
	 */
	public void addData(String users) {
		try {
			// If the batch string fails to parse, nothing is merged; a failure partway through
			// keeps the users merged so far.
			JSONArray array = new JSONArray(users);
			for (int i = 0; i < array.length(); i++) {
				JSONObject user = array.optJSONObject(i);
				// Users without an id read as 0 and match each other.
				int index = containsUser(user.optInt("id"));
				if (index != -1) {
					this.users.put(index, user);
				} else {
					this.users.put(user);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空数据
	 */
	public void clearData() {
		try {
			// Replaces the array with a new empty one rather than emptying the old one.
			this.users = new JSONArray("[]");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 是否包含
	 * 
	 * @param id
	 * @return
	 */
	public int containsUser(long id) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			if (getItemId(i) == id) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return users.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return users.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		// The int id is widened to long; a missing id gives 0.
		return getItem(position).optInt("id");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.invite_friend_list_item, null);
		JSONObject user = getItem(position);
		// 名称
		((TextView) convertView.findViewById(R.id.invite_listitem_txt_nick)).setText(user.optString("mem_name"));
		// 性别
		TextView textView = ((TextView) convertView.findViewById(R.id.invite_listitem_txt_sex));
		// The fallback covers only a missing key, so an empty mem_sex is replaced below as well.
		String sex = user.optString("mem_sex","保密");
		if(sex == null || sex.equals("")){
			sex = "保密";
		}
		textView.setText(sex);
		// 年龄
		((TextView) convertView.findViewById(R.id.invite_listitem_txt_age)).setText(user.optInt("mem_age", 0) + "岁");
		// 头像
		ImageView icon = ((ImageView) convertView.findViewById(R.id.invite_listitem_img_icon));
		String headPicUrl = user.optString("mem_headpic");
		if (headPicUrl != null && !headPicUrl.equals("") && headPicUrl.startsWith("http://")) {
			bmpManager.display(headPicUrl, icon);
		} else {
			icon.setImageResource(R.drawable.logo_default1);
		}

		btnInvite = ((TextView) convertView.findViewById(R.id.invite_listitem_txt_invite));
		// The listener gets the position so it can look up the user through getItem.
		btnInvite.setOnClickListener(new InviteClickListener(this, position));
		// The row tag is the user serialized as a JSON string.
		convertView.setTag(user.toString());
		return convertView;
	}

}

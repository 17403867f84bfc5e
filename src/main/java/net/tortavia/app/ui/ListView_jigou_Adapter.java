/*
 * Backs a circle list with a JSON array of circle objects keyed by "fs_id". The constructor parses
 * the initial array text, addData merges later pages into that same array by fs_id, and getView
 * fills each row from one object's name, last comment time, last post and head picture, loaded
 * through the page's image loader. A parse failure is only printed, and the array keeps whatever
 * it held before.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

public class ListView_jigou_Adapter extends BaseAdapter {
	final FriendSterAbout page;
	private Context mContext;
	private List listItems;
	private LayoutInflater listContainer;
	private int itemViewResource;
	private JSONArray sterArray;

	public ListView_jigou_Adapter(FriendSterAbout friendSterPage, Context context, String array,
			int layoutID) {
		page = friendSterPage;
		mContext = context;
		listContainer = LayoutInflater.from(context);
		itemViewResource = layoutID;
		try {
			if (!array.equals("")) {
				sterArray = new JSONArray(array);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each new object replaces the entry with the same fs_id in place, or is appended. For
	 * example, with fs_id 5 at index 2, a new fs_id 5 overwrites index 2 and a new fs_id 9 goes to
	 * the end. If parsing fails partway, the objects merged so far stay.
	 */
	public void addData(String data2) {
		try {
			JSONArray newDataJson = new JSONArray(data2);
			for (int i = 0; i < newDataJson.length(); i++) {
				JSONObject obj = newDataJson.optJSONObject(i);
				int position = containsSter(obj.optInt("fs_id"));
				if (position != -1) {
					sterArray.put(position, obj);
				} else {
					sterArray.put(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Linear scan returning the first matching index, or -1. Since getItemId falls back to 0, an
	 * entry without fs_id matches an fsId of 0.
	 */
	public int containsSter(long fsId) {
		int count = -1;
		for (int i = 0; i < sterArray.length(); i++) {
			if (getItemId(i) == fsId) {
				count = i;
				break;
			}
		}
		return count;
	}

	@Override
	public int getCount() {
		return sterArray.length();
	}

	@Override
	public JSONObject getItem(int position) {
		return sterArray.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).optInt("fs_id", 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = listContainer.inflate(itemViewResource, null);
			holder = new ItemViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.search_circle_txt_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.search_circle_txt_time);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.search_circle_img_logo);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.search_circle_txt_note);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		JSONObject item = getItem(position);
		String headurl = item.optString("fs_headpic");
		if (headurl == null || headurl.equals("") || !headurl.startsWith("http://")) {
			holder.avatarView.setImageResource(R.drawable.logo_default4);
		} else {
			page.imageLoader.display(headurl,
					holder.avatarView);
		}
		holder.titleView.setText(item.optString("name"));
		holder.timeView.setText(item.optString("last_comment_time"));
		holder.subtitleView.setText(item.optString("last_post"));
		// The title view carries the whole item as JSON text, so the row's data can be read back
		// from the view.
		holder.titleView.setTag(item.toString());
		return convertView;
	}
}

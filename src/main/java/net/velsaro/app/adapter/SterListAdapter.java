/*
 * Shows a list of groups from a JSONArray: each row has a logo, a name and a follower count. Row
 * ids are the fs_id field, and contains uses them to find a group's row.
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
import org.json.JSONObject;

import net.velsaro.app.common.ImageLoader;
import net.velsaro.app.common.StringUtils;

import yx.nianjia.com.cnn.R;

public class SterListAdapter extends BaseAdapter {

	private JSONArray array;
	private Context context;
	private ImageLoader bmpManager;

	public SterListAdapter(Context context, JSONArray array) {
		this.context = context;
		this.array = array;
		bmpManager = new ImageLoader(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.pic1));
	}

	/**
	 * Linear scan over getItemId; it returns the first row whose fs_id matches, or -1.
	 */
	public int contains(long id) {
		for (int i = 0; i < getCount(); i++) {
			if (getItemId(i) == id) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		// A null array counts as an empty list instead of failing.
		return array != null ? array.length() : 0;
	}

	@Override
	public JSONObject getItem(int position) {
		return array.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).optLong("fs_id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated per call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.ster_item, null);
		JSONObject ster = getItem(position);

		String logoUrl = ster.optString("fs_headpic");
		if (!StringUtils.isEmpty(logoUrl) && logoUrl.startsWith("http://")) {
			ImageView ivLogo = (ImageView) view.findViewById(R.id.ster_iv_logo);
			bmpManager.display(logoUrl, ivLogo);
		}
		((TextView) view.findViewById(R.id.ster_tv_name)).setText(ster.optString("fs_name"));
		((TextView) view.findViewById(R.id.ster_tv_note)).setText(ster.optInt("fs_num", 0) + "关注");

		return view;
	}

}

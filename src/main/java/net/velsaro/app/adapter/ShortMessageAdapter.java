package net.velsaro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/**
 * Message list keyed by "id". addData merges by that key and clearData empties it.
 */
public class ShortMessageAdapter extends BaseAdapter {
	private JSONArray array;
	private Context context;

	public ShortMessageAdapter(Context mContext, String arraydata) {
		this.context = mContext;
		try {
			// If arraydata does not parse, array stays null until clearData replaces it.
			array = new JSONArray(arraydata);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addData(String arraydata) {
		try {

			JSONArray array = new JSONArray(arraydata);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.optJSONObject(i);
				// A missing id reads as 0, so several messages without one overwrite each other.
				int index = containsID(jo.optInt("id"));
				if (index != -1)
					this.array.put(index, jo);
				else
					this.array.put(jo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void clearData(){
		try {
			// A new empty array replaces the old one. The list only updates after
			// notifyDataSetChanged.
			array = new JSONArray("[]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int containsID(long id) {
		int index = -1;
		for (int i = 0; i < getCount(); i++) {
			if (getItemId(i) == id) {
				index = i;
				break;
			}
		}
		return index;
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
		return getItem(position).optInt("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row is freshly inflated, so the unread background cannot carry over to a read
		// message. Reusing convertView would need an explicit reset.
		View v = LayoutInflater.from(context).inflate(
				R.layout.short_message_listitem, null);
		JSONObject jo = getItem(position);
		// unread messages get a highlighted background
		if (jo.optInt("is_look", 1) == 0)
			v.setBackgroundColor(0xFFE1FFF5);
		((TextView) v.findViewById(R.id.tvDatetime)).setText(jo
				.optString("create_time"));
		((TextView) v.findViewById(R.id.tvMsg)).setText(jo
				.optString("content"));
		// The tag carries the message as a JSON string.
		v.setTag(jo.toString());
		return v;
	}

}

/*
 * Binds a list of HashMap rows to health-service list items, one row per map. getView inflates the
 * row layout once, caches its three views in a HealthServiceHolder stored as the view's tag, and
 * reuses that holder when the list hands back a recycled row. Each bind reads the keys "img",
 * "title" and "info" from the map at its index.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import yx.nianjia.com.cnn.R;

public class HealthServiceItemAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements must be HashMaps; any other element type makes getItem and getView
	 * throw ClassCastException.
	 */
	private List mData;
	private LayoutInflater mInflater;

	public HealthServiceItemAdapter(Context context, List list) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = list;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public HashMap getItem(int index) {
		return (HashMap) mData.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		final HealthServiceHolder holder;

		if (convertView == null) {
			holder = new HealthServiceHolder(
					HealthServiceItemAdapter.this);
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied to the row.
			convertView = mInflater.inflate(R.layout.health_service_item, null);

			holder.iconView = (ImageView) convertView.findViewById(R.id.title_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.title_name);
			holder.infoView = (TextView) convertView.findViewById(R.id.title_info);

			convertView.setTag(holder);
		} else {
			holder = (HealthServiceHolder) convertView.getTag();
		}

		// "img" holds a drawable resource id as text
		int icon = Integer.parseInt((String) ((HashMap) mData.get(index)).get("img"));
		// A missing or non-numeric img value makes the parse above throw NumberFormatException
		// before any view of the row is updated.
		holder.iconView.setBackgroundResource(icon);
		holder.nameView.setText((String) ((HashMap) mData.get(index)).get("title"));
		holder.infoView.setText((String) ((HashMap) mData.get(index)).get("info"));

		return convertView;
	}

}

/*
 * Shows map markers in a two-line list, with the marker title above its snippet. getView inflates
 * the row once, keeps a SimpleTextHolder in the view's tag, and refills its name and value views
 * from the marker at each position.
 */
package net.tortavia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;

import java.util.List;

import yx.nianjia.com.cnn.R;

public class SosPositionItemAdapter extends BaseAdapter {

	private List itemMarkers;
	private Context context;

	public SosPositionItemAdapter(Context context, List itemMarkers) {
		this.itemMarkers = itemMarkers;
		this.context = context;
	}

	@Override
	public int getCount() {
		return itemMarkers.size();
	}

	@Override
	public Marker getItem(int index) {
		return (Marker) itemMarkers.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		final SimpleTextHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.two_line_list_item, null);
			holder = new SimpleTextHolder();
			// Both lines come from the shared two-line layout's title and content ids, the same
			// ids PositionItemAdapter reads.
			holder.nameView = (TextView) convertView.findViewById(R.id.list_item_tv_title);
			holder.valueView = (TextView) convertView.findViewById(R.id.list_item_tv_content);

			convertView.setTag(holder);
		} else {
			holder = (SimpleTextHolder) convertView.getTag();
		}
		
		Marker marker = getItem(index);

		// A null marker leaves the recycled row's text unchanged from its previous use.
		if (marker != null) {
			holder.nameView.setText(marker.getTitle());
			holder.valueView.setText(marker.getSnippet());
		}

		return convertView;
	}

}

/*
 * Filters the location map to the family member tapped in the list, then shows that member's
 * positions in the bottom panel. Markers whose coordinates match an entry in the member's gpsarr
 * stay visible and are collected in firstMarkers, which MarkerItemClickListener indexes into.
 * Every other marker is hidden. Tapping the already selected row skips the filtering and only
 * slides the panel in if it is hidden.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class MarkerFilterItemClickListener implements AdapterView.OnItemClickListener {
	final LocationView owner;
	
	MarkerFilterItemClickListener(LocationView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (owner.familyAdapter.getSelected() != position) {

			owner.familyAdapter.setSelected(position);
			owner.familyAdapter.notifyDataSetChanged();

			JSONObject obj = owner.familyArray.optJSONObject(position);

			owner.firstMarkers = new ArrayList<>();
			for (Marker mker : (List<Marker>) owner.allMarkers) {
				JSONArray gps = obj.optJSONArray("gpsarr");

				mker.setVisible(false);
				for (int j = 0; j < gps.length(); ++j) {
					JSONObject o = gps.optJSONObject(j);
					LatLng latLng = mker.getPosition();
					// Matching uses exact equality of latitude and longitude, and the break stops
					// at the first match, so each marker is added to firstMarkers at most once.
					if (latLng.latitude == o.optDouble("lat")
							&& latLng.longitude == o.optDouble("lng")) {
						mker.setVisible(true);

						// 只存放当前用户的坐标点
						owner.firstMarkers.add(mker);

						break;
					}
				}
			}

			owner.bottomLayout.removeAllViews();

			// 显示位置列表
			owner.showPositionList();

			owner.bottomLayout.addView(owner.positionList);

			// An empty firstMarkers means none of the member's GPS entries matched a marker, so
			// the user is prompted to bind a device.
			if (owner.firstMarkers.size() < 1)
				AppUtils.showLongToastText(owner, "TA还没有位置数据，快去给TA绑定设备吧");
		}

		if (!owner.bottomLayout.isShown()) {
			owner.bottomLayout.startAnimation(owner.slideInAnimation);
			owner.bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
}

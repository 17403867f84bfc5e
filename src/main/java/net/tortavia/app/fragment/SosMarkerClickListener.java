/*
 * Selects the map marker that matches a tapped list row. The position indexes allMarkers, the
 * marker's info window is shown, and the camera pans to its position. Out-of-range positions are
 * ignored.
 */
package net.tortavia.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Marker;

class SosMarkerClickListener implements AdapterView.OnItemClickListener {

	private final SosHealthPosition owner;

	SosMarkerClickListener(SosHealthPosition owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		if (position >= 0 && position < owner.allMarkers.size()) {
			owner.selectedMarker = (Marker) owner.allMarkers.get(position);
			owner.selectedMarker.showInfoWindow();
			owner.aMap.animateCamera(CameraUpdateFactory
					.changeLatLng(owner.selectedMarker.getPosition()));
		}
	}
}

/*
 * Handles taps in the position list by opening the info window of the marker at that index in
 * firstMarkers and animating the camera to it. The index is checked against firstMarkers first, so
 * out-of-range positions are ignored.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Marker;

class MarkerItemClickListener implements AdapterView.OnItemClickListener {
	final LocationView owner;
	
	MarkerItemClickListener(LocationView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < 0 || position >= owner.firstMarkers.size())
			return;

		// 获取选中的坐标点
		owner.selectedMarker = (Marker) owner.firstMarkers.get(position);

		// 显示信息窗
		owner.selectedMarker.showInfoWindow();

		// 移动地图焦点到选中的坐标上
		owner.aMap.animateCamera(CameraUpdateFactory.changeLatLng(owner.selectedMarker
				.getPosition()));
	}
	

}

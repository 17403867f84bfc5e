/*
 * Map POI overlay that picks a marker icon from the category of the location screen's current
 * poiQuery. Hospital and pharmacy categories get their own orange icons, and every other category
 * gets the generic position icon.
 */
package net.tortavia.app.ui;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.PoiOverlay;

import java.util.List;

import yx.nianjia.com.cnn.R;

/**
 * 自定义maker
 */
class LocationPoiOverlay extends PoiOverlay {
	final LocationView owner;
	
	LocationPoiOverlay(LocationView owner, AMap aMap, List pois) {
		super(aMap, pois);
		this.owner = owner;
	}
	
	@Override
	protected BitmapDescriptor getBitmapDescriptor(int arg0) {
		// The index argument is ignored, so all markers in one overlay share the same icon.
		if ("医院".equals(owner.poiQuery.getCategory()))
			return BitmapDescriptorFactory.fromResource(R.drawable.ic_hospital_orange);
		else if ("药房".equals(owner.poiQuery.getCategory()))
			return BitmapDescriptorFactory.fromResource(R.drawable.ic_drugstore_orange);
		else
			return BitmapDescriptorFactory.fromResource(R.drawable.ic_position_orange);
	}
}

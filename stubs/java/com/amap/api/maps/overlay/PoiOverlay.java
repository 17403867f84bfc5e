/*
 * Stand-in for AMap's place overlay (com.amap.api.maps.overlay, from AMap's samples, not in any
 * served SDK): a marker on the map for each place, removed together.
 */
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {

	private final AMap map;
	private final List<PoiItem> pois;
	private final List<Marker> markers = new ArrayList<Marker>();

	public PoiOverlay(AMap map, List<PoiItem> pois) {
		this.map = map;
		this.pois = pois;
	}

	public void addToMap() {
		for (int i = 0; i < pois.size(); i++) {
			PoiItem poi = pois.get(i);
			markers.add(map.addMarker(new MarkerOptions()
					.position(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()))
					.title(poi.getTitle()).snippet(poi.getSnippet()).icon(getBitmapDescriptor(i))));
		}
	}

	public void removeFromMap() {
		for (Marker marker : markers)
			marker.remove();
		markers.clear();
	}

	/** The icon of the index-th place; null draws the map's plain marker. */
	protected BitmapDescriptor getBitmapDescriptor(int index) {
		return null;
	}
}

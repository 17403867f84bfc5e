/*
 * Stand-in for the AMap map SDK's marker (com.amap.api.maps.model): a point on the map with a
 * title, a snippet and an info window, one of the map's list. The real map SDK can't run here
 * (native renderer).
 */
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Marker {

	private final List<Marker> markers;
	private final View mapView;
	private final LatLng position;
	private final String title;
	private final BitmapDescriptor icon;
	private String snippet;
	private boolean visible;
	private boolean infoWindowShown;

	/** Adds a marker made from the options to the map's list; mapView redraws on changes. */
	public Marker(MarkerOptions options, List<Marker> markers, View mapView) {
		this.markers = markers;
		this.mapView = mapView;
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		icon = options.icon;
		visible = options.visible;
		markers.add(this);
		mapView.invalidate();
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
		mapView.invalidate();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (!visible)
			infoWindowShown = false;
		mapView.invalidate();
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	/** Shows this marker's info window; the map shows one at a time. */
	public void showInfoWindow() {
		for (Marker marker : markers)
			marker.infoWindowShown = false;
		infoWindowShown = true;
		mapView.invalidate();
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
		mapView.invalidate();
	}

	public void remove() {
		markers.remove(this);
		mapView.invalidate();
	}
}

/*
 * Stand-in for the AMap map SDK's marker options (com.amap.api.maps.model). The real map SDK
 * can't run here (native renderer).
 */
package com.amap.api.maps.model;

public class MarkerOptions {

	LatLng position;
	String title;
	String snippet;
	BitmapDescriptor icon;
	boolean visible = true;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/** Where the icon's point is; markers here are drawn centred on their position. */
	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	/** Markers here are drawn flat. */
	public MarkerOptions perspective(boolean perspective) {
		return this;
	}
}

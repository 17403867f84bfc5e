/*
 * Stand-in for the AMap search SDK's place (com.amap.api.services.core); the served search SDK
 * lacks the old API the code uses, and the map it goes with can't run here.
 */
package com.amap.api.services.core;

public class PoiItem {

	private final LatLonPoint point;
	private final String title;
	private final String snippet;

	public PoiItem(LatLonPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}

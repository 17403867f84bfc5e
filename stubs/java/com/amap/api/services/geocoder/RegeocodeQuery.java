/*
 * Stand-in for the AMap search SDK's reverse geocoding query (com.amap.api.services.geocoder);
 * the served search SDK lacks the old API the code uses.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

	private final LatLonPoint point;

	/** The address of point; Android's geocoder takes the nearest one, whatever the radius and type. */
	public RegeocodeQuery(LatLonPoint point, float radius, String type) {
		this.point = point;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}

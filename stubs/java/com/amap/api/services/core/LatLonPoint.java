/*
 * Stand-in for the AMap search SDK's point (com.amap.api.services.core); the served search SDK
 * lacks the old API the code uses, and the map it goes with can't run here.
 */
package com.amap.api.services.core;

public class LatLonPoint {

	private final double latitude;
	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}

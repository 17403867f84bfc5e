/*
 * Stand-in for the AMap map SDK's coordinate (com.amap.api.maps.model). The real map needs its
 * native renderer, which can't run here, so the whole map SDK is replaced.
 */
package com.amap.api.maps.model;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}

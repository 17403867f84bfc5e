/*
 * Stand-in for the AMap map SDK's camera position (com.amap.api.maps.model). The real map SDK
 * can't run here (native renderer).
 */
package com.amap.api.maps.model;

public class CameraPosition {

	public final LatLng target;
	public final float zoom;
	public final float bearing;

	public CameraPosition(LatLng target, float zoom, float bearing) {
		this.target = target;
		this.zoom = zoom;
		this.bearing = bearing;
	}
}

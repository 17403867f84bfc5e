/*
 * Stand-in for the AMap map SDK's utilities (com.amap.api.maps). The real map SDK can't run here
 * (native renderer).
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

	/** The distance in metres between two points. */
	public static float calculateLineDistance(LatLng from, LatLng to) {
		float[] result = new float[1];
		Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
		return result[0];
	}
}

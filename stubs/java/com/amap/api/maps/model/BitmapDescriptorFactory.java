/*
 * Stand-in for the AMap map SDK's icon factory (com.amap.api.maps.model). The real map SDK can't
 * run here (native renderer).
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}

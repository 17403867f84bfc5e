/*
 * Stand-in for the AMap map SDK's marker icon (com.amap.api.maps.model): the drawable it is made
 * from. The real map SDK can't run here (native renderer).
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}

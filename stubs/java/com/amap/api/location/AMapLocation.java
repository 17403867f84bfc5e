/*
 * Stand-in for the AMap location SDK's fix (com.amap.api.location); its 1.x API isn't served
 * any more. An Android Location with the address found for it.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

	private String address;
	private final AMapLocException exception = new AMapLocException(0);

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocation(Location location) {
		super(location);
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}

/*
 * Stand-in for the AMap location SDK's fix (com.amap.api.location); its 1.x API isn't served
 * any more. An Android Location with the address found for it.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

	/** Every fix here is good: one error, code 0, serves them all. */
	private static final AMapLocException NO_ERROR = new AMapLocException(0);
	private String address;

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
		return NO_ERROR;
	}
}

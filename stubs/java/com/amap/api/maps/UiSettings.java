/*
 * Stand-in for the AMap map SDK's UI settings (com.amap.api.maps). The real map SDK can't run
 * here (native renderer); this map draws no controls, so the settings change nothing.
 */
package com.amap.api.maps;

public class UiSettings {

	/** This map draws no location button. */
	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}

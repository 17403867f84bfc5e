/*
 * Stand-in for the AMap map SDK's UI settings (com.amap.api.maps). The real map SDK can't run
 * here (native renderer); this map draws no controls, so the settings are only kept.
 */
package com.amap.api.maps;

public class UiSettings {

	private boolean myLocationButtonEnabled;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}

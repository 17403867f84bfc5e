/*
 * Stand-in for the AMap map SDK's location source (com.amap.api.maps): what the map asks for
 * its own position. The real map SDK can't run here (native renderer).
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}

/*
 * Stand-in for the AMap location SDK's listener (com.amap.api.location); its 1.x API isn't
 * served any more.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}

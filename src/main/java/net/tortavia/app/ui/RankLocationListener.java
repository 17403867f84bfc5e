/*
 * Forwards each location update to Rank_Fragment.useLocation and passes null when the provider is
 * disabled; the enable and status callbacks do nothing.
 */
package net.tortavia.app.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class RankLocationListener implements LocationListener {

	final Rank_Fragment fragment;

	RankLocationListener(Rank_Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onLocationChanged(Location location) {
		fragment.useLocation(location);
	}

	public void onProviderDisabled(String provider) {
		fragment.useLocation(null);
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}

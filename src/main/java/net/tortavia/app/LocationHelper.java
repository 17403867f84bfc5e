/*
 * Keeps a last known position from the system LocationManager and follows later fixes through a
 * listener that copies latitude and longitude into the fields the getters read. The constructor
 * and refreshLocation take the same steps: pick a provider, read its last known location, and
 * register for updates every 2000 ms or 10 m only when that read returned a location.
 * refreshLocation repeats this only while lastLocation is still null.
 */
package net.tortavia.app;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationHelper {
	private LocationManager locationManager;
	private Location lastLocation;
	private double latitude;
	private double longitude;

	/**
	 * Only onLocationChanged passes a real fix; enabling or disabling a provider passes null,
	 * which updateLocation ignores, so the stored coordinates are kept.
	 */
	private final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			updateLocation(location);
		}

		public void onProviderDisabled(String provider) {
			updateLocation(null);
		}

		public void onProviderEnabled(String provider) {
			updateLocation(null);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

	public LocationHelper(Context context) {
		// 1.获取LocationManager对象
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// 不要义地形
		criteria.setAltitudeRequired(false);

		criteria.setBearingRequired(false);

		criteria.setCostAllowed(true);

		criteria.setPowerRequirement(Criteria.POWER_LOW);

		// 2. 获取provider最后一次更新值
		final String provider = "network".equals(null) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		if (provider == null) {
			lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (lastLocation != null) {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 2 * 1000, 10,
						locationListener);
			}
		} else {
			lastLocation = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// Updates are requested only if a cached location exists, so when there is no cached
			// fix nothing is registered until refreshLocation finds one.
			if (lastLocation != null) {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 2 * 1000, 10,
						locationListener);
			}
		}
	}

	/**
	 * Writes only non-null fixes, and lastLocation is never copied here, so the getters return 0.0
	 * until the first onLocationChanged arrives.
	 */
	final void updateLocation(Location location) {

		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public void refreshLocation() {
		if (lastLocation == null) {
			final String provider = "network".equals(null) ? LocationManager.GPS_PROVIDER
					: LocationManager.NETWORK_PROVIDER;
			if (provider == null) {
				lastLocation = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (lastLocation != null) {
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 2 * 1000, 10,
							locationListener);
				}
			} else {
				lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (lastLocation != null) {
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 2 * 1000, 10,
							locationListener);
				}
			}
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

}

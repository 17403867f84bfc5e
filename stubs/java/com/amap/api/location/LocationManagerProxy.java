/*
 * Stand-in for the AMap location SDK's manager (com.amap.api.location); its 1.x API isn't served
 * any more. Fixes come from Android's own LocationManager ("lbs", AMap's network location, is
 * its network provider); each is handed on as an AMapLocation once its address is looked up
 * with the search stand-in's reverse geocoding.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	private final Context context;
	private final LocationManager manager;
	private final Map<AMapLocationListener, LocationListener> relays = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		requestLocationUpdates(provider, minTime, minDistance, listener);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		LocationListener relay = new Relay(listener);
		relays.put(listener, relay);
		manager.requestLocationUpdates("lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider, minTime,
				minDistance, relay);
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener relay = relays.remove(listener);
		if (relay != null)
			manager.removeUpdates(relay);
	}

	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(relays.keySet()))
			removeUpdates(listener);
	}

	/** The 1.x SDK's spelling, which the code also calls. */
	public void destory() {
		destroy();
	}

	private final class Relay implements LocationListener {

		private final AMapLocationListener listener;

		Relay(AMapLocationListener listener) {
			this.listener = listener;
		}

		public void onLocationChanged(Location location) {
			final AMapLocation fix = new AMapLocation(location);
			GeocodeSearch search = new GeocodeSearch(context);
			search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
				/** The address is looked up: the fix goes on, with it if one was found. */
				public void onRegeocodeSearched(RegeocodeResult result, int code) {
					if (result.getRegeocodeAddress() != null)
						fix.setAddress(result.getRegeocodeAddress().getFormatAddress());
					if (relays.get(listener) == Relay.this)
						listener.onLocationChanged(fix);
				}

				public void onGeocodeSearched(GeocodeResult result, int code) {
				}
			});
			search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()),
					200, GeocodeSearch.AMAP));
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			listener.onStatusChanged(provider, status, extras);
		}

		public void onProviderEnabled(String provider) {
			listener.onProviderEnabled(provider);
		}

		public void onProviderDisabled(String provider) {
			listener.onProviderDisabled(provider);
		}
	}
}

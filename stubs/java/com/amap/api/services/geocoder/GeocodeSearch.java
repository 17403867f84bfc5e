/*
 * Stand-in for the AMap search SDK's geocoding (com.amap.api.services.geocoder); the served
 * search SDK lacks the old API the code uses, and AMap's server is out of reach. Reverse
 * geocoding hands on to Android's own Geocoder; the answer comes on the main thread with code
 * 0, or 27 (the SDK's network error) when the geocoder fails or is absent.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class GeocodeSearch {

	public static final String AMAP = "autonavi";
	public static final int NETWORK_ERROR = 27;

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int code);

		void onGeocodeSearched(GeocodeResult result, int code);
	}

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		this.context = context;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		if (!Geocoder.isPresent()) {
			answer(query, null, NETWORK_ERROR);
			return;
		}
		new Geocoder(context).getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1,
				new Geocoder.GeocodeListener() {
					public void onGeocode(List<Address> addresses) {
						String text = addresses.isEmpty() ? null : oneLine(addresses.get(0));
						answer(query, text == null ? null : new RegeocodeAddress(text), 0);
					}

					public void onError(String message) {
						answer(query, null, NETWORK_ERROR);
					}
				});
	}

	private void answer(final RegeocodeQuery query, final RegeocodeAddress address, final int code) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onRegeocodeSearched(new RegeocodeResult(query, address), code);
			}
		});
	}

	/** The address lines joined, or null when there are none. */
	public static String oneLine(Address address) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
			text.append(address.getAddressLine(i));
		return text.length() == 0 ? null : text.toString();
	}
}

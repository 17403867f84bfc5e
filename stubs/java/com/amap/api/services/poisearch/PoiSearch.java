/*
 * Stand-in for the AMap search SDK's place search (com.amap.api.services.poisearch); the served
 * search SDK lacks the old API the code uses, and AMap's server is out of reach. The keyword
 * (or else the category) is looked up with Android's own Geocoder, and the places found are
 * kept when they lie within the bound's radius. The answer comes on the main thread with code
 * 0, or 27 (the SDK's network error) when the geocoder fails or is absent.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	public static class Query {

		private final String keyword;
		private final String category;
		private int pageSize = 20;

		/** city is not used: the search runs over the bound, or everywhere. */
		public Query(String keyword, String category, String city) {
			this.keyword = keyword;
			this.category = category;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public String getCategory() {
			return category;
		}
	}

	public static class SearchBound {

		final LatLonPoint centre;
		final int radius;

		/** The circle of radius metres around centre. */
		public SearchBound(LatLonPoint centre, int radius) {
			this.centre = centre;
			this.radius = radius;
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int code);

		void onPoiItemDetailSearched(PoiItemDetail detail, int code);
	}

	private final Context context;
	private final Query query;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.context = context;
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		String name = query.keyword != null && query.keyword.length() > 0 ? query.keyword : query.category;
		if (name == null || name.length() == 0) {
			answer(new ArrayList<PoiItem>(), 0);
			return;
		}
		if (!Geocoder.isPresent()) {
			answer(null, GeocodeSearch.NETWORK_ERROR);
			return;
		}
		new Geocoder(context).getFromLocationName(name, query.pageSize, new Geocoder.GeocodeListener() {
			public void onGeocode(List<Address> addresses) {
				ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
				for (Address address : addresses) {
					if (address.hasLatitude() && address.hasLongitude() && within(address)) {
						String line = GeocodeSearch.oneLine(address);
						String title = address.getFeatureName() != null ? address.getFeatureName() : line;
						pois.add(new PoiItem(new LatLonPoint(address.getLatitude(), address.getLongitude()), title, line));
					}
				}
				answer(pois, 0);
			}

			public void onError(String message) {
				answer(null, GeocodeSearch.NETWORK_ERROR);
			}
		});
	}

	private boolean within(Address address) {
		if (bound == null)
			return true;
		float[] distance = new float[1];
		Location.distanceBetween(bound.centre.getLatitude(), bound.centre.getLongitude(), address.getLatitude(),
				address.getLongitude(), distance);
		return distance[0] <= bound.radius;
	}

	private void answer(final ArrayList<PoiItem> pois, final int code) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onPoiSearched(pois == null ? null : new PoiResult(query, pois), code);
			}
		});
	}
}

/*
 * Stand-in for the AMap map SDK's bounds (com.amap.api.maps.model): the smallest box around the
 * points given to its builder. The real map SDK can't run here (native renderer).
 */
package com.amap.api.maps.model;

public class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static final class Builder {

		private double south = 90, west = 180, north = -90, east = -180;

		public Builder include(LatLng point) {
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			west = Math.min(west, point.longitude);
			east = Math.max(east, point.longitude);
			return this;
		}

		public LatLngBounds build() {
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}

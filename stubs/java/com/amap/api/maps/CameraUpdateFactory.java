/*
 * Stand-in for the AMap map SDK's camera change factory (com.amap.api.maps). The real map SDK
 * can't run here (native renderer).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

	public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition current, int width, int height) {
				return new CameraPosition(target, zoom, current.bearing);
			}
		};
	}

	public static CameraUpdate changeLatLng(final LatLng target) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition current, int width, int height) {
				return new CameraPosition(target, current.zoom, current.bearing);
			}
		};
	}

	/** Centres the bounds and zooms so they fit the map, less padding pixels on each side. */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
		return new CameraUpdate() {
			CameraPosition apply(CameraPosition current, int width, int height) {
				double west = AMap.worldX(bounds.southwest.longitude), east = AMap.worldX(bounds.northeast.longitude);
				double south = AMap.worldY(bounds.southwest.latitude), north = AMap.worldY(bounds.northeast.latitude);
				LatLng centre = new LatLng(AMap.latitude((south + north) / 2), AMap.longitude((west + east) / 2));
				double fitX = Math.max(1, width - 2 * padding) / (east - west);
				double fitY = Math.max(1, height - 2 * padding) / (south - north);
				float zoom = (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2));
				return new CameraPosition(centre, Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom)),
						current.bearing);
			}
		};
	}
}

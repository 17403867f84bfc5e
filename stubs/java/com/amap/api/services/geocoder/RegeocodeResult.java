/*
 * Stand-in for the AMap search SDK's reverse geocoding result (com.amap.api.services.geocoder);
 * the served search SDK lacks the old API the code uses.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

	private final RegeocodeQuery query;
	private final RegeocodeAddress address;

	RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
		this.query = query;
		this.address = address;
	}

	public RegeocodeQuery getRegeocodeQuery() {
		return query;
	}

	/** Null when no address was found. */
	public RegeocodeAddress getRegeocodeAddress() {
		return address;
	}
}

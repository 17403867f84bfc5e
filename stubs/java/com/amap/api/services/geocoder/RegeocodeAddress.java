/*
 * Stand-in for the AMap search SDK's address (com.amap.api.services.geocoder); the served search
 * SDK lacks the old API the code uses.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

	private final String formatAddress;

	RegeocodeAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	/** The address in one line. */
	public String getFormatAddress() {
		return formatAddress;
	}
}

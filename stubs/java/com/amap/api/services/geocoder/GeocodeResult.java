/*
 * Stand-in for the AMap search SDK's geocode result (com.amap.api.services.geocoder). The code
 * asks only for reverse geocoding, so none is ever made.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

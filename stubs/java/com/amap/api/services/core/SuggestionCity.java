/*
 * Stand-in for the AMap search SDK's suggested city (com.amap.api.services.core). The search
 * here runs over the given bound, so it suggests no other city.
 */
package com.amap.api.services.core;

public class SuggestionCity {
}

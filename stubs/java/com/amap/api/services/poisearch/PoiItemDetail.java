/*
 * Stand-in for the AMap search SDK's place details (com.amap.api.services.poisearch), which the
 * served search SDK lacks. The code asks for no details, so none are ever made.
 */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}

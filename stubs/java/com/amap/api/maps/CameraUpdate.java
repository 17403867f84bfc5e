/*
 * Stand-in for the AMap map SDK's camera change (com.amap.api.maps): a new camera worked out
 * from the current one and the map's size. The real map SDK can't run here (native renderer).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

	abstract CameraPosition apply(CameraPosition current, int width, int height);
}

/*
 * Request parameters for the device list: action deveicelist, the current user id and pic set to
 * all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
class DeviceListParams extends HashMap {
	
	final DeviceListLoadThread owner;
	
	DeviceListParams(DeviceListLoadThread owner) {
		this.owner = owner;
		put("action", "deveicelist");
		put("userid", this.owner.activity.appContext.getUserId());
		put("pic", "all");
	}
	
}

/*
 * Request parameters for unbinding one device: action deldeveice, the current user id and the
 * device id as sb_id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
class DeleteDeviceParams extends HashMap {
	
	final BindDeviceRequestRunnable runnable;
	
	DeleteDeviceParams(BindDeviceRequestRunnable runnable, int deviceId) {
		this.runnable = runnable;
		
		put("action", "deldeveice");
		put("userid", this.runnable.listener.activity.appContext.getUserId());
		put("sb_id", deviceId);
	}
	
}

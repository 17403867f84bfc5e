/*
 * Builds the parameters for unbinding a device: a fixed action, the signed-in user id, and the id
 * of the device at the given position. The id is read through the runnable's parent chain with
 * getItemId when the map is built.
 */
package net.velsaro.app.adapter;

import java.util.HashMap;

class DeviceUnbindParams extends HashMap {
	final DeviceUnbindRunnable runnable;

	DeviceUnbindParams(DeviceUnbindRunnable runnable,int position) {
		super();
		this.runnable=runnable;
		put("action", "deldeveice");
		put("userid", this.runnable.parent.parent.adapter.app.getUserId());
		put("sb_id", this.runnable.parent.parent.adapter.getItemId(position));
	}

}

package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for binding a device: the given key and value (the device id), its type and the
 * member who wears it.
 */
class DeviceRequestParams extends HashMap<String, Object> {
	final DeviceRequestThread thread;

	DeviceRequestParams(DeviceRequestThread thread, String key, String value) {
		this.thread = thread;
		put("action", "adddeveice");
		put("userid", thread.addDevice.appContext.getUserId());
		put(key, value);
		put("sb_type", thread.addDevice.deviceType);
		put("mem_userid", thread.addDevice.addUserId);
	}
}

/*
 * Request parameters for the device-member lookup, holding the given user and device ids and a
 * reference to the owning runnable.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class DeviceHideSettingManagerParams extends HashMap<String,Object> {
	final DeviceHideSettingManagerRunnable runnable;

	DeviceHideSettingManagerParams(DeviceHideSettingManagerRunnable owner, String userId, String deviceId) {
		runnable = owner;
		put("action", "getdeveiceMemnager");
		put("userid", userId);
		put("deviceID", deviceId);
	}
}

package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for loading a device's settings: the device (deviceID) and the member it is set up
 * for.
 */
class DeviceMemberCallback extends HashMap<String, Object> {

	DeviceMemberCallback(DeviceManagerLoader loader, String deviceId, String userId) {
		put("action", "getdeveiceMemnager");
		put("userid", userId);
		put("deviceID", deviceId);
	}

	DeviceMemberCallback(DeviceMemberLoader loader) {
		this(null, loader.setting.deviceId, loader.setting.userInfo.optString("userid"));
	}
}

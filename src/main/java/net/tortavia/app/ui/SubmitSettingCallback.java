package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for saving a device's settings from the settings screen.
 */
class SubmitSettingCallback extends HashMap<String, Object> {
	final SubmitDeviceSettingTask task;

	SubmitSettingCallback(SubmitDeviceSettingTask task) {
		this.task = task;
		DeviceSetting setting = task.deviceSetting;
		put("action", "setdeveiceMemnager");
		// the member picked for the device, else the one it is set up for
		String userId = setting.userId;
		if (setting.memberArray != null && setting.selectedIndex >= 0)
			userId = setting.memberArray.optJSONObject(setting.selectedIndex).optString("mem_userid");
		put("userid", userId);
		put("deviceID", setting.deviceId);
		put("mubiao", setting.target);
		put("shengao", setting.picker.getHeight());
		put("tizhong", setting.picker.getWeight());
		put("bufu", setting.picker.getBuFu());
		put("update_yy", DeviceSetting.joinValues(setting.reminders));
		put("update_nz", DeviceSetting.joinValues(setting.alarms));
		put("update_pl", DeviceSetting.joinValues(setting.sedentarySettings));
	}
}

/*
 * Builds the save request from a DeviceSosSetting. The wearer defaults to the setting's own
 * userid, and the reminder, alarm and sedentary rows are flattened with DeviceSetting.joinValues.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for saving the SOS watch's settings.
 */
class DeviceSettingCallback extends HashMap<String, Object> {
	final DeviceSettingLoader loader;

	DeviceSettingCallback(DeviceSettingLoader loader) {
		this.loader = loader;
		DeviceSosSetting setting = loader.setting;
		put("action", "setdeveiceMemnager");
		String userId = setting.userInfo.optString("userid");
		// The picked member's mem_userid replaces the default only when the member list exists and
		// the index is 0 or more.
		if (setting.memberArray != null && setting.selectedMember >= 0)
			userId = setting.memberArray.optJSONObject(setting.selectedMember).optString("mem_userid");
		put("userid", userId);
		put("deviceID", setting.deviceId);
		put("mubiao", setting.stepGoal);
		put("bufu", setting.heightCm);
		put("tizhong", setting.weightKg);
		put("update_yy", DeviceSetting.joinValues(setting.reminderTimes));
		put("update_nz", DeviceSetting.joinValues(setting.alarmTimes));
		put("update_pl", DeviceSetting.joinValues(setting.sedentarySettings));
	}
}

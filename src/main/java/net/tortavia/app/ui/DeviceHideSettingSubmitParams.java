/*
 * Request parameters for saving the device settings, read from the activity when constructed: the
 * sleep start and end times, the user and device ids, and the user's height, weight, target and
 * step length.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class DeviceHideSettingSubmitParams extends HashMap<String,Object> {
	final DeviceHideSettingSubmitRunnable runnable;

	DeviceHideSettingSubmitParams(DeviceHideSettingSubmitRunnable owner) {
		runnable = owner;
		put("startSleepTime", runnable.setting.startSleepTime);
		put("userid", runnable.setting.userId);
		put("deviceID", runnable.setting.deviceId);
		put("action", "set801");
		put("endSleepTime", runnable.setting.stopSleepTime);
		
		put("height", runnable.setting.user.getHeight());
		put("weight", runnable.setting.user.getWeight());
		put("target", runnable.setting.user.getTarget());
		put("steplength", runnable.setting.user.getBuFu());			
	}
}

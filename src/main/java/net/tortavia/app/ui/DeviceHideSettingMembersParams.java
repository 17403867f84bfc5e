/*
 * Request parameters for the family-member load. The user id comes from the activity's appContext,
 * and "pic" is fixed to "all".
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class DeviceHideSettingMembersParams extends HashMap<String,Object> {
	final DeviceHideSettingMembersRunnable runnable;

	DeviceHideSettingMembersParams(DeviceHideSettingMembersRunnable owner) {
		runnable = owner;
		put("action", "getUserFamilySelf");
		put("userid", runnable.setting.appContext.getUserId());
		put("pic", "all");
	}
}

package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for loading the logged-in user's family members for the device settings.
 */
class FamilyMemberCallback extends HashMap<String, Object> {
	final FamilyMemberLoader loader;

	FamilyMemberCallback(FamilyMemberLoader loader) {
		this.loader = loader;
		put("action", "getUserFamilySelf");
		put("userid", loader.deviceSetting.appContext.getUserId());
		put("pic", "all");
	}
}

package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Parameters for loading the logged-in user's family members for the SOS watch settings.
 */
class MemberListCallback extends HashMap<String, Object> {
	final MemberListLoader loader;

	MemberListCallback(MemberListLoader loader) {
		this.loader = loader;
		put("action", "getUserFamilySelf");
		put("userid", loader.setting.appContext.getUserId());
		put("pic", "all");
	}
}

/*
 * Parameters for GetFamWeizhi: the logged-in user and the user id held in IndexActivity.userInfo.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class GpsFamilyParams extends HashMap {
	final LoadGpsFamilyTask task;

	GpsFamilyParams(LoadGpsFamilyTask loadgpsfamilytask) {
		super();
		task = loadgpsfamilytask;
		put("action", "GetFamWeizhi");
		put("userid", task.owner.app.getUserId());
		// Integer.valueOf throws if key_userid is missing or not a number.
		put("foruserid",
				Integer.valueOf((String) IndexActivity.userInfo.get("key_userid")));
		// Only the first page is ever asked for.
		put("pages", Integer.valueOf(1));
	}
}

/*
 * Builds the userdata request map: the edited user's id, the logged-in user id from appContext,
 * and pic set to "all".
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class UserDataUploadParams extends HashMap {
	final UserDataUploadRunnable owner;

	UserDataUploadParams(UserDataUploadRunnable r) {
		super();
		this.owner = r;
		put("action", "userdata");
		put("userid", r.profilePage.user.getUid());
		put("mem_userid", r.profilePage.appContext.getUserId());
		put("pic", "all");
	}
}

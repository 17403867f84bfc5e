/*
 * Builds the request map for the setpwd action from the activity's user id and passwords, sending
 * confirmPassword under the newPassword key.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class PasswordChangeParams extends HashMap {
	final ProfileSaveRunnable owner;

	PasswordChangeParams(ProfileSaveRunnable r) {
		super();
		this.owner = r;
		put("action", "setpwd");
		put("userid", this.owner.listener.activity.user.getUid());
		put("oldPassword", r.listener.activity.oldPassword);
		put("newPassword", r.listener.activity.confirmPassword);
	}
}

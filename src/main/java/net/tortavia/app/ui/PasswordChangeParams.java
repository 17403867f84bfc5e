package net.tortavia.app.ui;

import java.util.HashMap;

class PasswordChangeParams extends HashMap {
	final ProfileSaveRunnable owner;

	PasswordChangeParams(ProfileSaveRunnable r) {
		super();
		this.owner = r;
		put("action", "setpwd");
		put("userid", this.owner.parent.profile.user.getUid());
		put("oldPassword", r.parent.profile.oldPassword);
		put("newPassword", r.parent.profile.confirmPassword);
	}
}

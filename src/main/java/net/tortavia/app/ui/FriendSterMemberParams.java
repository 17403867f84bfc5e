/*
 * Request parameters for one member page: a fixed action, the activity's fsId reached through the
 * loader's owner, the requested page and a fixed "pic" value, all put in the constructor.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class FriendSterMemberParams extends HashMap<String, Object> {
	final MemberPageLoader owner;

	FriendSterMemberParams(MemberPageLoader memberpageloader, int page) {
		super();
		owner = memberpageloader;
		put("action", "getstermember");
		put("fs_id", owner.owner.fsId);
		put("pages", page);
		put("pic", "all");
	}
}

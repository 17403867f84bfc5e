/*
 * Parameters for page i of the logged-in user's userfriend list, with pic set to all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class InviteFriendsParams extends HashMap {
	final InviteFriendFetchTask task;

	InviteFriendsParams(InviteFriendFetchTask task, int i) {
		super();
		this.task = task;
		put("action", "userfriend");
		put("userid", task.owner.app.getUserId());
		put("pages", Integer.valueOf(i));
		put("pic", "all");
	}
}

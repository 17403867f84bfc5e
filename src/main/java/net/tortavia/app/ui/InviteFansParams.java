/*
 * Parameters for page i of the logged-in user's userfriendfans list, with pic set to all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class InviteFansParams extends HashMap {
	final InviteFriendFetchTask task;

	InviteFansParams(InviteFriendFetchTask task, int i) {
		super();
		this.task = task;
		put("action", "userfriendfans");
		put("userid", task.owner.app.getUserId());
		put("pages", Integer.valueOf(i));
		put("pic", "all");
	}
}

/*
 * Parameters for getUserFriendSterList for the user of the ster screen.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class FriendSterListParams extends HashMap {
	final FriendSterListTask task;

	FriendSterListParams(FriendSterListTask task) {
		super();
		this.task = task;
		put("action", "getUserFriendSterList");
		// The id comes from the screen, not from AppContext.
		put("userid", Integer.valueOf(task.ster.userId));
	}
}

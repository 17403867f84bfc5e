package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Request parameters for the task's user's getUserFriendSterList call; userid is sent as an
 * Integer.
 */
class IntrantSter$5$1 extends HashMap {
	final FriendSterListTask this$1;

	IntrantSter$5$1(FriendSterListTask task) {
		super();
		this$1 = task;
		put("action", "getUserFriendSterList");
		put("userid", Integer.valueOf(task.ster.userId));
	}
}

/*
 * Request parameters for one page of the getFriendSters list with all pictures, the user id coming
 * from the load task's activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class FriendSterPageParams extends HashMap{
	final SmallTalkLoadTask loadTask;

	FriendSterPageParams(SmallTalkLoadTask loadTask, int page) {
		super();
		this.loadTask = loadTask;
		this.put("action", "getFriendSters");
		this.put("userid", loadTask.talk.appContext.getUserId());
		this.put("pages", page);
		this.put("pic", "all");
	}
}

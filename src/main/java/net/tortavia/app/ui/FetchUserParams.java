/*
 * Builds the request map for one page of a user's posts, choosing the action by whether that user
 * is the logged-in one.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class FetchUserParams extends HashMap{
	final FetchUserTask task;
	FetchUserParams(FetchUserTask task, int userId, int page){
		this.task = task;
		put("action", task.profile.appContext.getUserId() == userId ? 
				"getsteruser" : "sterfrienduser");
		put("userid", task.profile.appContext.getUserId());
		put("friend_userid", userId);
		put("pages", page);
		put("pic", "all");
	}
}

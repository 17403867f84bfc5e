/*
 * Builds the request-parameter map for the service list fetch: a fixed action, the logged-in
 * user's id read through the owning runnable's activity, and a fixed "pic" value.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class FriendSterFetchParams extends HashMap<String, Object> {
	final FriendSterFetchRunnable owner;
	FriendSterFetchParams(FriendSterFetchRunnable friendsterfetchrunnable) {
		super();
		owner = friendsterfetchrunnable;
		put("action", "getfuwu");
		put("userid", friendsterfetchrunnable.friendSterPage.appContext.getUserId());
		put("pic", "all");
	}
}

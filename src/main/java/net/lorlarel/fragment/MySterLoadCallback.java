package net.lorlarel.fragment;

import java.util.HashMap;

/**
 * Request parameters of the user's own circles.
 */
class MySterLoadCallback extends HashMap {
	final MySterLoadRunnable runnable;

	MySterLoadCallback(MySterLoadRunnable runnable) {
		this.runnable = runnable;
		put("action", "getMyFriendSter");
		put("userid", runnable.fragment.session.getUserId());
	}
}

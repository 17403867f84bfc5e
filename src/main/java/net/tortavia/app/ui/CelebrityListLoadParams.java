/*
 * Request parameters for the celebrity list load, taking the user id and fs_id from the owning
 * runnable's activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class CelebrityListLoadParams extends HashMap<String,Object> {
	final CelebrityListLoadRunnable runnable;

	CelebrityListLoadParams(CelebrityListLoadRunnable owner) {
		runnable = owner;
		put("action", "getFriendsterFamous");
		put("userid", runnable.list.appContext.getUserId());
		put("fs_id", runnable.list.fsId);
	}
}

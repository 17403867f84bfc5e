/*
 * Builds the getFriendSterSearch request map from the owning runnable's activity: user id, search
 * type and the already URL-encoded search key.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class QuanziSearchParams extends HashMap {
	
	final QuanziSearchRunnable owner;
	
	QuanziSearchParams(final QuanziSearchRunnable owner) {
		super();
		this.owner = owner;
		
		this.put("action", "getFriendSterSearch");
		this.put("userid", owner.activity.app.getUserId());
		this.put("type", owner.activity.type);
		this.put("search_key", owner.activity.searchKey);
	}
}

/*
 * Request map for the user's own circle list: a fixed action plus the user id from the fragment's
 * appContext, which onCreateView sets.
 */
package net.lorlarel.fragment;

import java.util.HashMap;

class QuanziMyLoadParams extends HashMap {

	final QuanziMyLoadTask loadTask;

	QuanziMyLoadParams(QuanziMyLoadTask loadTask) {
		super();

		this.loadTask = loadTask;

		put("action", "getUserFriendSterList");
		put("userid", this.loadTask.fragment.appContext.getUserId());

	}

}

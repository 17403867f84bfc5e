/*
 * Request map for the popular-circles load: a fixed action plus the user id read through the
 * fragment's appContext, so onCreateView must have run.
 */
package net.lorlarel.fragment;

import java.util.HashMap;

class QuanziHotLoadParams extends HashMap {

	final QuanziHotLoadTask loadTask;

	QuanziHotLoadParams(QuanziHotLoadTask loadTask) {
		this.loadTask = loadTask;

		put("action", "getFriendSterHot");
		put("userid", this.loadTask.fragment.appContext.getUserId());

	}

}

/*
 * Builds the request map for one PostFragment page from the fragment's current action and userId,
 * plus the page that was asked for.
 */
package net.lorlarel.fragment;

import java.util.HashMap;

class PostFragmentLoadParams extends HashMap {

	final PostFragmentLoadTask loadTask;

	PostFragmentLoadParams(PostFragmentLoadTask loadTask, int pageIndex) {
		this.loadTask = loadTask;
		put("action", this.loadTask.fragment.action);
		put("userid", this.loadTask.fragment.userId);
		put("pages", pageIndex);
	}

}

/*
 * Request map for the category list; it sends only the fixed action and no user id.
 */
package net.lorlarel.fragment;

import java.util.HashMap;

class QuanziTypeLoadParams extends HashMap {

	final QuanziTypeLoadTask loadTask;

	QuanziTypeLoadParams(QuanziTypeLoadTask loadTask) {
		super();

		this.loadTask = loadTask;

		put("action", "getFriendSterLeibieSysList");
	}

}

/*
 * Parameters for a paged request whose action the caller chooses, tied to the owner's circle
 * through fs_id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class JigouRequestParams extends HashMap {
	final JigouRequestTask outer;

	JigouRequestParams(JigouRequestTask thread, String action_type, int pageIndex) {
		super();
		this.outer = thread;
		put("action", action_type);
		put("userid", thread.owner.appContext.getUserId());
		put("fs_id", thread.owner.friendsterId);
		put("pages", pageIndex);
		put("pic", "all");
	}
}

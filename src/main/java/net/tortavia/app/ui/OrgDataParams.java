/*
 * Parameters for one page of sterUserCommMost for the events screen's user, with pic set to all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class OrgDataParams extends HashMap {
	final FetchOrgDataTask task;
	
	OrgDataParams(FetchOrgDataTask task, int page) {
		super();
		this.task = task;
		put("action", "sterUserCommMost");
		put("userid", Integer.valueOf(task.events.userId));
		put("pages", Integer.valueOf(page));
		put("pic", "all");
	}
}

package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Request parameters for one page of the sterUserCommMost list; page is sent as given.
 */
class HotEvents$5$1 extends HashMap {
	final FetchOrgDataTask this$1;
	
	HotEvents$5$1(FetchOrgDataTask task, int page) {
		super();
		this$1 = task;
		put("action", "sterUserCommMost");
		put("userid", Integer.valueOf(task.events.userId));
		put("pages", Integer.valueOf(page));
		put("pic", "all");
	}
}

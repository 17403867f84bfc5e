/*
 * Builds searchster parameters: the keyword as fs_name, the page, the activity's user id, and
 * pic="all".
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SearchCircleSearchParams extends HashMap {
	final SearchCircleQueryTask task;

	SearchCircleSearchParams(SearchCircleQueryTask task, String keyword, int page) {
		this.task = task;
		put("action", "searchster");
		put("fs_name", keyword);
		put("userid", task.searchCircle.appContext.getUserId());
		put("pages", page);
		put("pic", "all");
	}
}

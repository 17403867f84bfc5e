/*
 * Builds getRecomSter parameters from just the activity's user id and pic="all".
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class SearchCircleRecommendParams extends HashMap {
	final SearchCircleQueryTask task;

	SearchCircleRecommendParams(SearchCircleQueryTask paramTask) {
		this.task = paramTask;
		this.put("action", "getRecomSter");
		this.put("userid", paramTask.searchCircle.appContext.getUserId());
		this.put("pic", "all");
	}
}

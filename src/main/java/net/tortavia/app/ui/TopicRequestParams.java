/*
 * Builds the request map for one page of a topic's articles, taking the topic id, the user id and
 * currentPage from the task's activity.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

@SuppressWarnings("serial")
class TopicRequestParams extends HashMap {
	final TopicLoadTask owner;
	
	TopicRequestParams( TopicLoadTask task ) {
		super();
		owner = task;
		put("action", "getFriendSterArticle");
		put("fs_id", owner.activity.topicInfo.optInt("fs_id"));
		put("userid", owner.activity.appContext.getUserId());
		put("pages", owner.activity.currentPage);
	}
}

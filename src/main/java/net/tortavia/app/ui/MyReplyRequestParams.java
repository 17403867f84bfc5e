/*
 * Builds one page's comment-list request from the activity's userId and currentPage, read at
 * construction.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class MyReplyRequestParams extends HashMap {
	final MyReplyLoadTask task; 
	MyReplyRequestParams(MyReplyLoadTask task) {
		this.task = task;
		put("action", "getUserCommentList");
		put("userid", task.reply.userId);
		put("pages", task.reply.currentPage);
	}
}

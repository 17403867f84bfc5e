/*
 * Parameters for adding a comment to the shown article, with its text read from the task's owner.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class CommentParams extends HashMap {
	final SendCommentTask task;

	CommentParams(SendCommentTask task) {
		super();
		this.task = task;
		put("action", "setArticleCommentAdd");
		put("userid", task.owner.details.app.getUserId());
		put("fs_art_id", task.owner.details.articleId);
		put("content", task.owner.content);
		// reply_id is fixed at 0 in every map built here.
		put("reply_id", 0);
	}
}

/*
 * Parameters for setArticleDel: the logged-in user and the shown article's id, both read through
 * the runnable's owner.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class DeleteArticleParams extends HashMap {
	final DeleteArticleRunnable runnable;

	DeleteArticleParams(DeleteArticleRunnable runnable) {
		super();
		this.runnable = runnable;
		put("action", "setArticleDel");
		put("userid", runnable.owner.details.app.getUserId());
		put("fs_art_id", runnable.owner.details.articleId);
	}
}

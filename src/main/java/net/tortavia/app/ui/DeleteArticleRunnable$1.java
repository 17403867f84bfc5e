package net.tortavia.app.ui;

import java.util.HashMap;

class DeleteArticleRunnable$1 extends HashMap {
	final DeleteArticleRunnable runnable;

	DeleteArticleRunnable$1(DeleteArticleRunnable runnable) {
		super();
		this.runnable = runnable;
		// Delete request for the current article, sent as the current user.
		put("action", "setArticleDel");
		put("userid", runnable.owner.details.app.getUserId());
		put("fs_art_id", runnable.owner.details.articleId);
	}
}

package net.tortavia.app.ui;

import java.util.HashMap;

class TopParams extends HashMap {
	final SetTopTask task;

	TopParams(SetTopTask task, int top) {
		super();
		this.task = task;
		put("action", "setArticleTop");
		put("userid", task.details.app.getUserId());
		put("fs_art_id", task.details.articleId);
		// top is passed through unchanged, e.g. setTop(1) sends is_top 1.
		put("is_top", top);
	}
}

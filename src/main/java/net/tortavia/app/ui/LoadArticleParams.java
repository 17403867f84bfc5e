package net.tortavia.app.ui;

import java.util.HashMap;

class LoadArticleParams extends HashMap {
	final LoadArticleTask task;

	LoadArticleParams(LoadArticleTask task) {
		super();
		this.task = task;
		put("action", "getArticleDetail");
		put("userid", task.details.app.getUserId());
		put("fs_art_id", task.details.articleId);
		// lookType and page are read when the map is built, so later changes apply only to the
		// next request.
		put("look_type", task.details.lookType);
		put("pages", task.details.page);
	}
}

/*
 * Parameters for setArticleJing on the shown article for the logged-in user.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class EssenceParams extends HashMap {
	final EssenceTask task;

	EssenceParams(EssenceTask task) {
		super();
		this.task = task;
		put("action", "setArticleJing");
		put("userid", task.details.app.getUserId());
		put("fs_art_id", task.details.articleId);
		// The flag is flipped: an is_jing of 0 sends 1, any other value sends 0.
		put("is_jing", task.details.detail.optInt("is_jing") == 0 ? 1 : 0);
	}
}

/*
 * Parameters for setArticleLoveAdd on the shown article; unlike favourites, no on/off flag is
 * sent.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class LikeParams extends HashMap {
	final LikeTask task;

	LikeParams(LikeTask task) {
		super();
		this.task = task;
		put("action", "setArticleLoveAdd");
		put("userid", task.details.app.getUserId());
		put("fs_art_id", task.details.articleId);
	}
}

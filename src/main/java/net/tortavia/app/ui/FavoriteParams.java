/*
 * Parameters for setFavoritesAdd on the shown article for the logged-in user.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class FavoriteParams extends HashMap {
	final FavoriteTask task;

	FavoriteParams(FavoriteTask task) {
		super();
		this.task = task;
		put("action", "setFavoritesAdd");
		put("userid", task.details.app.getUserId());
		put("fs_art_id", task.details.articleId);
		// The flag is flipped: a mem_yi_shoucang of 0 or absent sends 1, any other value sends 0.
		put("is_shoucang", task.details.detail.optInt("mem_yi_shoucang", 0) == 0 ? 1 : 0);
	}
}

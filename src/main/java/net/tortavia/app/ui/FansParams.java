/*
 * Parameters for one page of the userfriendfans list of the fans screen's user, with pic set to
 * all.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class FansParams extends HashMap<String, Object> {

		final FansLoadRunnable runnable;

		FansParams(FansLoadRunnable fansLoadRunnable, final int pageNum) {
			this.runnable = fansLoadRunnable;

			put("action", "userfriendfans");
			put("userid", fansLoadRunnable.fans.userId);
			// pageNum goes in unchanged, as chosen by the caller.
			put("pages", pageNum);
			put("pic", "all");
		}
}

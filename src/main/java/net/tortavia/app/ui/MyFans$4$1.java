package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * Request parameters for one page of a user's fans; "pages" holds the page number.
 */
class MyFans$4$1 extends HashMap<String, Object> {

		final FansLoadRunnable this$1;

		MyFans$4$1(FansLoadRunnable fansLoadRunnable, final int pageNum) {
			this.this$1 = fansLoadRunnable;

			put("action", "userfriendfans");
			put("userid", fansLoadRunnable.fans.userId);
			put("pages", pageNum);
			put("pic", "all");
		}
}

/*
 * Builds the getFriendSterArticleSearch parameters. It sends the activity's label UTF-8
 * URL-encoded as search_key and its current page as pages, with fs_id, fs_type and is_tag set to
 * 0.
 */
package net.tortavia.app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

class SearchArticleParams extends HashMap {
	final SearchArticleLoadRunnable runnable;

	SearchArticleParams(SearchArticleLoadRunnable runnable) throws UnsupportedEncodingException {
		this.runnable = runnable;
		this.put("action", "getFriendSterArticleSearch");
		this.put("userid", runnable.searchArticle.appContext.getUserId());
		this.put("fs_id", 0);
		this.put("pages", runnable.searchArticle.page);
		this.put("fs_type", 0);
		this.put("search_key",
				URLEncoder.encode(runnable.searchArticle.label, "utf-8"));
		this.put("is_tag", 0);
	}
}

package net.lorlarel.fragment;

import java.util.HashMap;

/**
 * Request parameters of one page of hot posts; pages is read when the map is built.
 */
class HotTopicAsyncHttpCallback extends HashMap {
	final HotArticleLoadTask task;

	HotTopicAsyncHttpCallback(HotArticleLoadTask task) {
		this.task = task;
		put("action", "getHotArticle");
		put("pages", task.fragment.currentPage);
	}
}

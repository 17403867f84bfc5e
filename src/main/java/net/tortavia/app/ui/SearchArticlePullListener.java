/*
 * Maps pull gestures to SearchArticle loads with the two codes that SearchArticleHandler handles.
 * A pull-down resets to page 1 and uses 131073, and a pull-up uses 131107.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SearchArticlePullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SearchArticle searchArticle;
	SearchArticlePullListener(SearchArticle searchArticle){
		this.searchArticle = searchArticle;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		searchArticle.page = 1;
		searchArticle.loadArticles(true, 131073);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// page advances before the request and stays advanced even if the load fails.
		searchArticle.page += 1;
		searchArticle.loadArticles(true, 131107);
	}

}

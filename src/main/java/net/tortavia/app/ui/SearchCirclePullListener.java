package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Maps pull gestures to SearchCircle.loadCircles using the current requestType and keyword. A
 * pull-down repeats the current page without resetting it, and a pull-up advances page by one
 * before loading.
 */
class SearchCirclePullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SearchCircle searchCircle;
	SearchCirclePullListener(SearchCircle searchCircle){
		this.searchCircle = searchCircle;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		searchCircle.loadCircles(searchCircle.requestType, searchCircle.page, searchCircle.keyword);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// page is advanced before the load and is not rolled back if it fails.
		searchCircle.page += 1;
		searchCircle.loadCircles(searchCircle.requestType, searchCircle.page, searchCircle.keyword);
	}

}

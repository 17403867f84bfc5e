/*
 * Connects the search list's pull-to-refresh control to SubscribeSearchRefreshTask. The task
 * reaches the activity's request method and handler through this listener's activity field.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * onPullDownToRefresh starts requestSearchResult(true) on a new thread. onPullUpToRefresh does
 * nothing.
 */
class SubscribeSearchRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SubscribeSearchActivity activity;

	SubscribeSearchRefreshListener(SubscribeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		new Thread(new SubscribeSearchRefreshTask(this)).start();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {

	}

}

/*
 * Connects the subscription list's pull-to-refresh control to SubscribeListRefreshTask. The task
 * reaches the activity's request method and handler through this listener's activity field, which
 * it reads on its worker thread.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * onPullDownToRefresh starts a refresh on a new thread. onPullUpToRefresh does nothing.
 */
class SubscribeListRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SubscribeListActivity activity;

	SubscribeListRefreshListener(SubscribeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		new Thread(new SubscribeListRefreshTask(this)).start();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {

	}

}

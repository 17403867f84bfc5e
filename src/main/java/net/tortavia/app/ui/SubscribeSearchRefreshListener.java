package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * a() starts requestSearchResult(true) on a new thread. b() does nothing.
 */
class SubscribeSearchRefreshListener implements com.lee.pullrefresh.ui.m {
	final SubscribeSearchActivity activity;

	SubscribeSearchRefreshListener(SubscribeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase paramPullToRefreshBase) {
		new Thread(new SubscribeSearchRefreshTask(this)).start();
	}

	@Override
	public void b(PullToRefreshBase paramPullToRefreshBase) {

	}

}

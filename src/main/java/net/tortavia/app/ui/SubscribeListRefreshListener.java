package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * a() starts a refresh on a new thread. b() does nothing.
 */
class SubscribeListRefreshListener implements com.lee.pullrefresh.ui.m {
	final SubscribeListActivity activity;

	SubscribeListRefreshListener(SubscribeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase paramPullToRefreshBase) {
		new Thread(new SubscribeListRefreshTask(this)).start();
	}

	@Override
	public void b(PullToRefreshBase paramPullToRefreshBase) {

	}

}

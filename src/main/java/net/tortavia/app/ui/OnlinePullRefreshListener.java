package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

/**
 * Both pull callbacks are empty, so pulling never loads anything here.
 */
class OnlinePullRefreshListener implements m {
	final HealthFameOnline online;

	OnlinePullRefreshListener(HealthFameOnline online) {
		this.online = online;
	}

	@SuppressWarnings("rawtypes")
	public void a(PullToRefreshBase arg0) {

	}

	@SuppressWarnings("rawtypes")
	public void b(PullToRefreshBase arg0) {

	}
}

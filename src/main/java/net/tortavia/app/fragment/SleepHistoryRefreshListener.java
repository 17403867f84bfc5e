package net.tortavia.app.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class SleepHistoryRefreshListener implements m {

	private final SleepHistoryFragment owner;

	SleepHistoryRefreshListener(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	/**
	 * a reloads with refresh set to true. b does nothing.
	 */
	@Override
	public void a(PullToRefreshBase arg0) {
		owner.loadData(true);
	}

	@Override
	public void b(PullToRefreshBase arg0) {
	}

}

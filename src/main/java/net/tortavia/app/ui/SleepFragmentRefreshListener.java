package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Method a reloads with forceRefresh set to true. Method b is left empty.
 */
class SleepFragmentRefreshListener implements com.lee.pullrefresh.ui.m {
	final SleepFragment fragment;
	
	SleepFragmentRefreshListener(final SleepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(final PullToRefreshBase refreshView) {
		fragment.loadSleepData(true);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		
	}
}

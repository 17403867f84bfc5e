package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Method a reloads the current dataString with forceRefresh set to true. Method b is left empty.
 */
class SleepFragmentHistoryRefreshListener implements com.lee.pullrefresh.ui.m {
	final SleepFragmentHistory history;
	
	SleepFragmentHistoryRefreshListener(final SleepFragmentHistory history) {
		this.history = history;
	}

	@Override
	public void a(final PullToRefreshBase refreshView) {
		history.loadHistory(true, history.dataString);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		
	}
}

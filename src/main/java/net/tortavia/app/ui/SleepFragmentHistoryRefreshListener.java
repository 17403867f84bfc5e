package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Method onPullDownToRefresh reloads the current dataString with forceRefresh set to true. Method
 * onPullUpToRefresh is left empty.
 */
class SleepFragmentHistoryRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SleepFragmentHistory history;
	
	SleepFragmentHistoryRefreshListener(final SleepFragmentHistory history) {
		this.history = history;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
		history.loadHistory(true, history.dataString);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}
}

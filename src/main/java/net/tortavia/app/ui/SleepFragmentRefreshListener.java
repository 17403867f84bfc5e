package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Method onPullDownToRefresh reloads with forceRefresh set to true. Method onPullUpToRefresh is
 * left empty.
 */
class SleepFragmentRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SleepFragment fragment;
	
	SleepFragmentRefreshListener(final SleepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
		fragment.loadSleepData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}
}

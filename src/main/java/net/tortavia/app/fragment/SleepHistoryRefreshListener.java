/*
 * Connects the pull-to-refresh widget of the sleep history fragment to its loadData method. Only a
 * downward pull reloads; SleepHistoryHandler ends the widget's pull states when a result arrives.
 */
package net.tortavia.app.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class SleepHistoryRefreshListener implements OnRefreshListener {

	private final SleepHistoryFragment owner;

	SleepHistoryRefreshListener(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	/**
	 * onPullDownToRefresh reloads with refresh set to true. onPullUpToRefresh does nothing.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase arg0) {
		owner.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase arg0) {
	}

}

/*
 * Connects the pull-down gesture of CardioHealthState's refresh view to getHeartRateInfo with
 * refresh set. CardioHealthStateHandler ends the refresh animation whenever any message arrives.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class CardioHealthStateRefreshListener implements OnRefreshListener {
	final CardioHealthState state;

	CardioHealthStateRefreshListener(CardioHealthState cardioHealthState) {
		this.state = cardioHealthState;
	}

	/**
	 * onPullDownToRefresh reloads heart rate info with refresh true; onPullUpToRefresh does nothing.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		state.getHeartRateInfo(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}
}

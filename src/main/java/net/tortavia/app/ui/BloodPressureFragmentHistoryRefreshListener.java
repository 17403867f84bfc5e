/*
 * Pulling down reloads the history with a forced refresh for initialData; pulling up does nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class BloodPressureFragmentHistoryRefreshListener implements OnRefreshListener {

	final BloodPressureFragmentHistory history;

	BloodPressureFragmentHistoryRefreshListener(
			BloodPressureFragmentHistory fragment) {
		this.history = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The date passed is always initialData, not one taken from the pull itself.
		history.loadData(true, history.initialData);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}

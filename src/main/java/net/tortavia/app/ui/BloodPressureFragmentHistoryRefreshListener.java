package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class BloodPressureFragmentHistoryRefreshListener implements m {

	final BloodPressureFragmentHistory history;

	BloodPressureFragmentHistoryRefreshListener(
			BloodPressureFragmentHistory fragment) {
		this.history = fragment;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		history.loadData(true, history.initialData);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
	}
}

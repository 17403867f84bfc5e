package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class BloodPressureFragmentRefreshListener implements m {

	final BloodPressureFragment fragment;

	BloodPressureFragmentRefreshListener(BloodPressureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		fragment.loadData(true);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
	}
}

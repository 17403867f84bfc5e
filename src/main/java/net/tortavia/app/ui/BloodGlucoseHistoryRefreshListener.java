package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/** 刷新监听
*/
class BloodGlucoseHistoryRefreshListener implements com.lee.pullrefresh.ui.m {

final BloodGlucoseFragmentHistory fragment;

BloodGlucoseHistoryRefreshListener(BloodGlucoseFragmentHistory fragment) {
	this.fragment = fragment;
}

@Override
public void a(PullToRefreshBase refreshView) {
	// A pull-down reloads the current month with true, ignoring the cache. b does nothing.
	fragment.loadMonth(true, fragment.month);
}

@Override
public void b(PullToRefreshBase refreshView) {
}

}

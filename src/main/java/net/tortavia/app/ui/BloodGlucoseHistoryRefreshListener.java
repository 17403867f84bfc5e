package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/** 刷新监听
*/
class BloodGlucoseHistoryRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

final BloodGlucoseFragmentHistory fragment;

BloodGlucoseHistoryRefreshListener(BloodGlucoseFragmentHistory fragment) {
	this.fragment = fragment;
}

@Override
public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	// A pull-down reloads the current month with true, ignoring the cache. onPullUpToRefresh does
	// nothing.
	fragment.loadMonth(true, fragment.month);
}

@Override
public void onPullUpToRefresh(PullToRefreshBase refreshView) {
}

}

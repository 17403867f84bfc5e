package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/** 刷新监听
*/
class BloodGlucoseFragmentRefreshListener implements com.lee.pullrefresh.ui.m {

final BloodGlucoseFragment fragment;

BloodGlucoseFragmentRefreshListener(BloodGlucoseFragment fragment) {
	this.fragment = fragment;
}

@Override
public void a(PullToRefreshBase refreshView) {
	// A pull-down reloads with true, ignoring the local cache. b does nothing.
	fragment.loadData(true);
}

@Override
public void b(PullToRefreshBase refreshView) {
} 
}

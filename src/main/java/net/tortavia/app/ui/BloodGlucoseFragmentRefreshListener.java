package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/** 刷新监听
*/
class BloodGlucoseFragmentRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

final BloodGlucoseFragment fragment;

BloodGlucoseFragmentRefreshListener(BloodGlucoseFragment fragment) {
	this.fragment = fragment;
}

@Override
public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	// A pull-down reloads with true, ignoring the local cache. onPullUpToRefresh does nothing.
	fragment.loadData(true);
}

@Override
public void onPullUpToRefresh(PullToRefreshBase refreshView) {
} 
}

package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class MySterPullListener implements m {
	final MySterFragment fragment;
	MySterPullListener(MySterFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void a(PullToRefreshBase refreshView) {
		// Passes true, the same value the 131075 broadcast uses. b() loads nothing.
		fragment.loadData(true);
	}
	@Override
	public void b(PullToRefreshBase refreshView) {
		//load nothing
	}
}

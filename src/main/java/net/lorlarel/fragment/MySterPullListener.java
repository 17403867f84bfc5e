package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class MySterPullListener implements OnRefreshListener {
	final MySterFragment fragment;
	MySterPullListener(MySterFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Passes true, the same value the 131075 broadcast uses. onPullUpToRefresh loads nothing.
		fragment.loadData(true);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		//load nothing
	}
}

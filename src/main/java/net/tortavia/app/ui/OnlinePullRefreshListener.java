/*
 * Pull listener for HealthFameOnline whose pull-down and pull-up callbacks both do nothing.
 * Pulling that list therefore starts no load or other action.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class OnlinePullRefreshListener implements OnRefreshListener {
	final HealthFameOnline online;

	OnlinePullRefreshListener(HealthFameOnline online) {
		this.online = online;
	}

	@SuppressWarnings("rawtypes")
	public void onPullDownToRefresh(PullToRefreshBase arg0) {

	}

	@SuppressWarnings("rawtypes")
	public void onPullUpToRefresh(PullToRefreshBase arg0) {

	}
}

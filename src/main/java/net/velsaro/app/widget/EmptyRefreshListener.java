/*
 * Pull-to-refresh listener whose pull-down and pull-up callbacks both do nothing, so refresh
 * gestures load nothing; the sports reference is unused.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class EmptyRefreshListener implements OnRefreshListener {

	final HealthSports sports;

	EmptyRefreshListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

}

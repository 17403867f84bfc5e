/*
 * Keeps the owning SmallTaklDetails so the pull-down callback can call its loadDetails with the
 * artId it currently holds, passing true as the second argument.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

/**
 * Pull-to-refresh callback: onPullDownToRefresh reloads the current article, onPullUpToRefresh
 * does nothing.
 */
class RefreshListener implements OnRefreshListener {

	final SmallTaklDetails activity;

	RefreshListener(SmallTaklDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.loadDetails(activity.artId, true);
	}

}

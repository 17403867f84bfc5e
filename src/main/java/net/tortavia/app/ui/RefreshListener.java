package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

/**
 * Pull-to-refresh callback: a() reloads the current article, b() does nothing.
 */
class RefreshListener implements m {

	final SmallTaklDetails activity;

	RefreshListener(SmallTaklDetails activity) {
		this.activity = activity;
	}

	@Override
	public void b(PullToRefreshBase refreshView) {

	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		activity.loadDetails(activity.artId, true);
	}

}

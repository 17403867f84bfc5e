package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

/**
 * Both refresh callbacks do nothing, so pulling loads no data.
 */
class EmptyRefreshListener implements m {

	final HealthSports sports;

	EmptyRefreshListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {

	}

	@Override
	public void b(PullToRefreshBase refreshView) {

	}

}

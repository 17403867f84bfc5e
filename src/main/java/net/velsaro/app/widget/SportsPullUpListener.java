/*
 * Pull-to-refresh listener whose pull-down passes the fragment's shared handler to requestHistory
 * with arguments 0, 2 and 1, so results arrive where the other sports requests land.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class SportsPullUpListener implements OnRefreshListener {
	final FragmentSports fragmentSports;

	SportsPullUpListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		System.out.println("下拉");
		// Same shape as SportsRefreshListener, but this one reloads "sssports" history.
		// onPullUpToRefresh only logs.
		this.fragmentSports.requestHistory("sssports", 0, this.fragmentSports.handler, 2, 1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		System.out.println("上扬");
	}
}

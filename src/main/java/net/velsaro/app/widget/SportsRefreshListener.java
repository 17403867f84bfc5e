/*
 * Pull-to-refresh listener bound to a FragmentSports; a pull-down passes the fragment's shared
 * handler to requestSteps with the getsports action and arguments 0, 2 and 0.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class SportsRefreshListener implements OnRefreshListener {
	final FragmentSports fragmentSports;

	SportsRefreshListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		System.out.println("下拉");
		// This onPullDownToRefresh reloads "getsports" through requestSteps. onPullUpToRefresh only
		// logs and loads nothing.
		this.fragmentSports.requestSteps("getsports", 0, this.fragmentSports.handler, 2, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		System.out.println("上扬");
	}
}

package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class SportsPullUpListener implements m {
	final FragmentSports fragmentSports;

	SportsPullUpListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		System.out.println("下拉");
		// Same shape as SportsRefreshListener, but this one reloads "sssports" history. b() only
		// logs.
		this.fragmentSports.requestHistory("sssports", 0, this.fragmentSports.handler, 2, 1);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		System.out.println("上扬");
	}
}

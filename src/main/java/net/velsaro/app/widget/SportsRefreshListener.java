package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class SportsRefreshListener implements m {
	final FragmentSports fragmentSports;

	SportsRefreshListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		System.out.println("下拉");
		// This a() reloads "getsports" through requestSteps. b() only logs and loads nothing.
		this.fragmentSports.requestSteps("getsports", 0, this.fragmentSports.handler, 2, 0);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		System.out.println("上扬");
	}
}

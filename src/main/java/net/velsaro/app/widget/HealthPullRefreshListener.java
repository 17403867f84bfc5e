package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class HealthPullRefreshListener implements m {
	final HealthXueyaActivity activity;

	HealthPullRefreshListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase refreshview) {
		this.activity.loadData("getbpdaydata", 0, this.activity.handler, 2, 0);
	}

	@Override
	public void b(PullToRefreshBase refreshview) {
		System.out.println("上扬");
	}
}

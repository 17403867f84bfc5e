package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class PullRefreshListener implements m {

	final HealthSports sports;

	PullRefreshListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		// Pull-down reloads "getsports", and the result goes to sports.handler.
		sports.loadSports("getsports", 0, sports.handler, 2, 0);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		// Pull-up only logs; nothing is loaded.
		System.out.println("上扬");
	}

}

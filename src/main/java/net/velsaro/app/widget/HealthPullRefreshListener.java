/*
 * Pull-to-refresh callbacks for the history list.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class HealthPullRefreshListener implements OnRefreshListener {
	final HealthXueyaActivity activity;

	HealthPullRefreshListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshview) {
		// Reloads the day's data with 2 as the fourth argument, where the date picker passes 1.
		this.activity.loadData("getbpdaydata", 0, this.activity.handler, 2, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshview) {
		// A pull-up only prints and loads nothing.
		System.out.println("上扬");
	}
}

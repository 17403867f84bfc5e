/*
 * Pulling down reloads the sports list through loadSports; pulling up only prints to standard
 * output and loads nothing.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {

	final HealthSports sports;

	PullRefreshListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Same call as after a date pick, except the fourth argument is 2 instead of 1.
		sports.loadSports("getsports", 0, sports.handler, 2, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		System.out.println("上扬");
	}

}

/*
 * A pull-down reloads today's reading with type 2 and refreshHandler, so the reply also ends the
 * refresh animation. Pulling up does nothing.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class BpPullRefreshListener implements OnRefreshListener {
	final HealthBloodPressure pressure;

	BpPullRefreshListener(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pressure.loadDayData(2, pressure.refreshHandler);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}

package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class CardioHealthStateRefreshListener implements m {
	final CardioHealthState state;

	CardioHealthStateRefreshListener(CardioHealthState cardioHealthState) {
		this.state = cardioHealthState;
	}

	/**
	 * a reloads heart rate info with refresh true; b does nothing.
	 */
	@Override
	public void a(PullToRefreshBase refreshView) {
		state.getHeartRateInfo(true);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {

	}
}

package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class PullRefreshListener implements m {
	final Guanai host;
	PullRefreshListener(Guanai host) {
		this.host = host;
	}
	
	/**
	 * Callback a reloads the care index off the main thread; b does nothing.
	 */
	@Override
	public void a(PullToRefreshBase refreshView) {
		new Thread(new RefreshRunnable(this)).start();
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		
	}
}

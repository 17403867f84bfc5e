package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
	final Guanai host;
	PullRefreshListener(Guanai host) {
		this.host = host;
	}
	
	/**
	 * Callback onPullDownToRefresh reloads the care index off the main thread; onPullUpToRefresh
	 * does nothing.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		new Thread(new RefreshRunnable(this)).start();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}
}

/*
 * Starts ReportListLoadRunnable on a new thread on pull-down, and ReportListHandler receives its
 * message 100.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class ReportListPullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final ReportListActivity activity;
	ReportListPullListener(ReportListActivity reportListActivity){
		this.activity = reportListActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 正在刷新数据
		new Thread(new ReportListLoadRunnable(this)).start();
	}

	/**
	 * A pull-up starts no load; ReportListHandler ends both indicators on each message 100.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}
}

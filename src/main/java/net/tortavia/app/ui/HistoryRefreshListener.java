/*
 * Maps pull gestures on the history list to loads. Pull-down resets page and pageFlag and reloads
 * page 0 in mode 2. Pull-up advances page and loads it in mode 3, but only while page is below
 * pageFlag, so nothing is requested past the last reported page.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class HistoryRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

	final DoctorChatHistory activity;

	HistoryRefreshListener(DoctorChatHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		activity.page = 0;
		activity.pageFlag = 0;
		activity.startLoad(0, activity.handler, 2);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉加载更多
		if (activity.page < activity.pageFlag) {
			activity.page++;
			activity.startLoad(activity.page, activity.handler, 3);
		}
	}
}

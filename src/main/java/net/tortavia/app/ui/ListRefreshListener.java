/*
 * Drives loads from pull gestures on the question list. Pull-down zeroes page and lastId and
 * fetches page 0 in mode 2. Pull-up fetches the next page in mode 3, but only while page is below
 * lastId.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 刷新问题列表
 */
class ListRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

	final DoctorChatList activity;

	ListRefreshListener(DoctorChatList activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		activity.page = 0;
		activity.lastId = 0;
		activity.startLoad(0, activity.handler, 2);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉加载更多
		if (activity.page < activity.lastId) {
			activity.page++;
			activity.startLoad(activity.page, activity.handler, 3);
		}
	}
}

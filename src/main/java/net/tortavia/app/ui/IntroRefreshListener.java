/*
 * Turns pull gestures on the expert list into requests. Pull-down zeroes pageIndex and offset and
 * asks for page 0 in mode 2. Pull-up asks for the next page in mode 3, but only while pageIndex is
 * below offset.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 专家介绍刷新监听
 */
class IntroRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final DoctorIntro activity;

	IntroRefreshListener(DoctorIntro activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		System.out.println("onPullDownToRefresh>>>>");
		activity.pageIndex = 0;
		activity.offset = 0;
		activity.requestPage(0, activity.handler, 2);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉加载更多
		if (activity.pageIndex < activity.offset) {
			activity.pageIndex++;
			activity.requestPage(activity.pageIndex, activity.handler, 3);
		}
	}
}

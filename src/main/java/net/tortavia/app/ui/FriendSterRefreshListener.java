package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class FriendSterRefreshListener implements m {
	final FriendSterAbout friendSterPage;

	FriendSterRefreshListener(final FriendSterAbout friendSterPage) {
		this.friendSterPage = friendSterPage;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		System.out.println("下拉");
		//读取最新的好友圈列表
		friendSterPage.loadData(true);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		System.out.println("上扬");
	}
}

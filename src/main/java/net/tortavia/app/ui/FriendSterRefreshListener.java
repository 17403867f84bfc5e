/*
 * Pulling down on the friend-circle list forces a reload through loadData(true). Pulling up only
 * logs a line and loads nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class FriendSterRefreshListener implements OnRefreshListener {
	final FriendSterAbout friendSterPage;

	FriendSterRefreshListener(final FriendSterAbout friendSterPage) {
		this.friendSterPage = friendSterPage;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		System.out.println("下拉");
		//读取最新的好友圈列表
		friendSterPage.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		System.out.println("上扬");
	}
}

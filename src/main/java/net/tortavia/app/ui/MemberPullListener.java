package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class MemberPullListener implements m {
	final FriendSterMember member;

	MemberPullListener(FriendSterMember member) {
		this.member = member;
	}

	/**
	 * Pull down reloads every page loaded so far, 1 to currentPage, forcing a refresh.
	 */
	public void a(PullToRefreshBase refreshView) {
		for (int i = 1; i <= member.currentPage; i++) {
			member.loadPage(i, true);
		}
	}

	/**
	 * Pull up moves to the next page and loads it without forcing a refresh.
	 */
	public void b(PullToRefreshBase refreshView) {
		member.currentPage += 1;
		member.loadPage(member.currentPage, false);
	}
}

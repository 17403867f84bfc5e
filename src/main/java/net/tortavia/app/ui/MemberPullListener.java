/*
 * Connects pull gestures on the member list to FriendSterMember.loadPage.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class MemberPullListener implements OnRefreshListener {
	final FriendSterMember member;

	MemberPullListener(FriendSterMember member) {
		this.member = member;
	}

	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down force-reloads every page from 1 to currentPage; with currentPage 3 that means
		// three loads.
		for (int i = 1; i <= member.currentPage; i++) {
			member.loadPage(i, true);
		}
	}

	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pull-up moves currentPage forward first, then loads that page, allowing the cache.
		member.currentPage += 1;
		member.loadPage(member.currentPage, false);
	}
}

package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

/**
 * onPullDownToRefresh restarts from page 1 and onPullUpToRefresh fetches the next page; both pass
 * true to loadMembers.
 */
class MemberRefreshListener implements OnRefreshListener {
	
	final SterMember member;
	
	MemberRefreshListener(SterMember member)
	{
		this.member = member;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		member.currentPage = 1;
		member.loadMembers(member.currentPage, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		member.currentPage += 1;
		member.loadMembers(member.currentPage, true);
	}
}

package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

/**
 * a restarts from page 1 and b fetches the next page; both pass true to loadMembers.
 */
class MemberRefreshListener implements m {
	
	final SterMember member;
	
	MemberRefreshListener(SterMember member)
	{
		this.member = member;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
		member.currentPage = 1;
		member.loadMembers(member.currentPage, true);
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		member.currentPage += 1;
		member.loadMembers(member.currentPage, true);
	}
}

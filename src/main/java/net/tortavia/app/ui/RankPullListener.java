package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Drives paging for Rank_Fragment. Pull-down reloads from page 1. Pull-up asks for the next page
 * while pages remain.
 */
class RankPullListener implements com.lee.pullrefresh.ui.m {
	final Rank_Fragment fragment;
	RankPullListener(Rank_Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshBase refreshView) { // 下拉刷新  
		// 查询新数据
		fragment.progressDialog.show();
		fragment.currentPage = 1;
		if(fragment.rankMode==1){
			fragment.loadPrimaryRank(fragment.currentPage, fragment.listHandler, 2);
		}else{
			fragment.loadSecondaryRank(fragment.currentPage, fragment.listHandler, 2);
		}
		
	}

	@Override
	public void b(PullToRefreshBase refreshView) { // 上拉刷新  
		// 查询更多数据
		fragment.progressDialog.show();
		// Once currentPage has reached totalPages, no request is made.
		if (fragment.currentPage < fragment.totalPages){
			fragment.currentPage = fragment.currentPage + 1;
			if(fragment.rankMode==1){
				fragment.loadPrimaryRank(fragment.currentPage, fragment.listHandler, 3);
			}else{
				fragment.loadSecondaryRank(fragment.currentPage, fragment.listHandler, 3);
			}

		}
	
	}

}

/*
 * Turns the rank list's pull gestures into page loads sent to fragment.dataHandler. A pull-down
 * resets pageNumber to 1 and loads with type 2, and a pull-up advances the page and loads with
 * type 3. fragmentType 1 selects fetchRankList, and any other value selects fetchRankListMore.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class RankPullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final Rank_Fragment fragment;
	RankPullListener(Rank_Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) { // 下拉刷新  
		// 查询新数据
		fragment.progressDialog.show();
		fragment.pageNumber = 1;
		if(fragment.fragmentType==1){
			fragment.fetchRankList(fragment.pageNumber, fragment.dataHandler, 2);
		}else{
			fragment.fetchRankListMore(fragment.pageNumber, fragment.dataHandler, 2);
		}
		
	}

	/**
	 * For example, pageNumber 2 and pageIndex 3 request page 3; a second pull at page 3 shows the
	 * dialog but sends nothing.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) { // 上拉刷新  
		// 查询更多数据
		fragment.progressDialog.show();
		// Once pageNumber has reached pageIndex, no request is made.
		if (fragment.pageNumber < fragment.pageIndex){
			fragment.pageNumber = fragment.pageNumber + 1;
			if(fragment.fragmentType==1){
				fragment.fetchRankList(fragment.pageNumber, fragment.dataHandler, 3);
			}else{
				fragment.fetchRankListMore(fragment.pageNumber, fragment.dataHandler, 3);
			}

		}
	
	}

}

/*
 * Pull-down on the search list reruns the current keyword and scope as a first load; pull-up does
 * nothing, so this listener never pages.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SearchPullRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

		final MiaoquanSearchActivity owner;
		SearchPullRefreshListener(MiaoquanSearchActivity _p){
			owner = _p;
		}
		@Override
		public void onPullDownToRefresh(PullToRefreshBase arg0) {
			owner.startSearch(true, 131073,owner.keyword,owner.searchScope);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase arg0) {
			
		}
		
	}

package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SearchPullRefreshListener implements com.lee.pullrefresh.ui.m {

		final MiaoquanSearchActivity owner;
		SearchPullRefreshListener(MiaoquanSearchActivity _p){
			owner = _p;
		}
		@Override
		public void a(PullToRefreshBase arg0) {
			// Pull-down repeats the current search without resetting page. Pull-up does nothing.
			owner.startSearch(true, 131073,owner.keyword,owner.searchScope);
		}

		@Override
		public void b(PullToRefreshBase arg0) {
			
		}
		
	}

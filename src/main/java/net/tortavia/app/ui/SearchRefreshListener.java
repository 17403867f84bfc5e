/*
 * Pages the topic search list: pull-down resets to page 1 and reloads, and pull-up advances
 * owner.page and requests a load-more.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SearchRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

		final MiaoquanSearchActivity owner;
		SearchRefreshListener(MiaoquanSearchActivity _p){
			owner = _p;
		}
		@Override
		public void onPullDownToRefresh(PullToRefreshBase arg0) {
			owner.page = 1;
			owner.startSearch(true, 131073,owner.keyword,owner.searchScope);
			// Pull-down re-enables pull-up, which the search handler turns off after the last
			// page.
			if(!owner.topicListView.isPullLoadEnabled())
				owner.topicListView.setPullLoadEnabled(true);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase arg0) {
			owner.page += 1;
			owner.startSearch(true, 131107,owner.keyword,owner.searchScope);
		}
		
	}

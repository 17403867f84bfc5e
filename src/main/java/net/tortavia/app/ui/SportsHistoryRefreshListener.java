/*
 * Pulling down reloads the history with refresh set and passes the current sportsData; pulling up
 * does nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SportsHistoryRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SportsFragmentHistory history;
		SportsHistoryRefreshListener(SportsFragmentHistory history){
			this.history=history;
		}
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			System.out.println("777777");
			history.loadHistory(true, history.sportsData);
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		}
	}

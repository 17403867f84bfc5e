/*
 * Pulling down reloads the day's sports with refresh set, and SportsDataHandler ends the spinner
 * when the result arrives; pulling up does nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SportsRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SportsFragment fragment;
		SportsRefreshListener(SportsFragment fragment){
			this.fragment=fragment;
		}
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			fragment.loadDaySports(true);
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		}
	}

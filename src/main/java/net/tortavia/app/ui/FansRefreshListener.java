/*
 * Pull-down reloads every page from 1 through currentPage with refresh set; pull-up advances
 * currentPage and loads only that page without forcing a refresh.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class FansRefreshListener implements OnRefreshListener {
	final MyFans fans;

	FansRefreshListener(MyFans myFans) {
		super();
		fans = myFans;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		for (int i = 1; i <= fans.currentPage; i++) {
			fans.loadPage(i, true);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fans.currentPage += 1;
		fans.loadPage(fans.currentPage, false);
	}
}

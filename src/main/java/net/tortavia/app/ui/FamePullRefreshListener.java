/*
 * Routes pull gestures on HealthFame's list. Pulling down reloads the index and the first page for
 * the current keyword. Pulling up loads the page at pageNo.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class FamePullRefreshListener implements OnRefreshListener {
	final HealthFame fame;

	FamePullRefreshListener(HealthFame fame) {
		this.fame = fame;
	}

	public void onPullDownToRefresh(PullToRefreshBase arg0) {
		fame.loadIndex(true);
		fame.loadList(true, fame.keyword, 0);
	}

	public void onPullUpToRefresh(PullToRefreshBase arg0) {
		fame.loadList(true, fame.keyword, fame.pageNo);
	}
}

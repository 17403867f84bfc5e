/*
 * Turns pull gestures into homepage loads: pull-down restarts at page 1 with code 131073, pull-up
 * advances pageNum and loads with 131107.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class PersonalHomepageRefreshListener implements OnRefreshListener {

	final PersonalHomepage homepage;

	PersonalHomepageRefreshListener(PersonalHomepage homepage) {
		this.homepage = homepage;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		homepage.pageNum = 1;
		homepage.loadTopics(true, 131073);
	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// pageNum is raised before loading so PersonalHomepageLoadTask builds its cache key from
		// the new page.
		homepage.pageNum = homepage.pageNum + 1;
		homepage.loadTopics(true, 131107);
	}
}

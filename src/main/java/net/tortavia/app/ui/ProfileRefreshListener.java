/*
 * Pull-down does nothing here; pull-up increments totalPages and requests that page with refresh
 * forced and requestType 131107.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class ProfileRefreshListener implements OnRefreshListener {
	final MyProfile profile;

	ProfileRefreshListener(MyProfile myProfile) {
		super();
		profile = myProfile;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		profile.totalPages += 1;
		profile.requestType = 131107;
		profile.loadPage(profile.userId, profile.totalPages, true);
	}
}

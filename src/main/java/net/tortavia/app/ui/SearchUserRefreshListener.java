/*
 * Handles pulls on the user-search list. Pull-down does nothing, and pull-up advances user.page
 * and loads that page for the stored keyword.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SearchUserRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

	final SearchUser user;
	
	SearchUserRefreshListener(SearchUser user) {
		this.user = user;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		try {
			// 页码+1
			user.page++;
			// Encoding turns "a b" into "a+b". Java requires every platform to support UTF-8, so
			// this catch is not expected to run.
			String encodedStr = URLEncoder.encode(user.keyword, "utf-8");
			user.loadUsers(encodedStr, user.page);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}

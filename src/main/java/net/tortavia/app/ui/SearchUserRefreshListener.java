package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class SearchUserRefreshListener implements com.lee.pullrefresh.ui.m {

	final SearchUser user;
	
	SearchUserRefreshListener(SearchUser user) {
		this.user = user;
	}
	@Override
	public void a(PullToRefreshBase refreshView) {
		
	}

	/**
	 * Advances the page before loading, then sends the keyword URL-encoded as UTF-8. The page
	 * stays advanced even if encoding throws.
	 */
	@Override
	public void b(PullToRefreshBase refreshView) {
		try {
			// 页码+1
			user.page++;
			String encodedStr = URLEncoder.encode(user.keyword, "utf-8");
			user.loadUsers(encodedStr, user.page);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}

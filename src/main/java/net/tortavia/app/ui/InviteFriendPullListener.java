/*
 * Handles pull-up paging for the invite screen by advancing the shared pageCount and repeating the
 * current requestCode with the URL-encoded keyword; pull-down does nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 加好友列表分页
 */
class InviteFriendPullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final InviteFriend owner;

	InviteFriendPullListener(InviteFriend owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		// 加载更多
		owner.pageCount++;

		try {
			// The keyword is encoded as UTF-8, the same way SearchClickListener encodes it for the
			// first page.
			String key = URLEncoder.encode(owner.keyword, "utf-8");

			owner.loadFriends(owner.requestCode, owner.pageCount, key);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}
}

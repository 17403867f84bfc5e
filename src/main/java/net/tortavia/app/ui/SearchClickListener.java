/*
 * Starts a user search on the invite screen. It ignores empty input and a keyword equal to the
 * previous one, resets the shared paging state to page 1, and sends the URL-encoded keyword as
 * code 131101. It then disables the button until InviteFriendHandler re-enables it after the
 * reply.
 */
package net.tortavia.app.ui;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 加好友搜索
 */
class SearchClickListener implements View.OnClickListener {
	final InviteFriend owner;

	SearchClickListener(InviteFriend owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String key = owner.searchInput.getText().toString();
		if (key == null || key.length() <= 0)
			return;

		// 当key没有改变，忽略
		if (key.equals(owner.keyword))
			return;

		// 去搜索用户
		owner.requestCode = 131101;
		owner.pageCount = 1;
		owner.pageIndex = 1;
		owner.keyword = key;

		try {
			// 转码
			String txt = URLEncoder.encode(owner.keyword, "utf-8");

			// 发起请求
			owner.loadFriends(owner.requestCode, owner.pageCount, txt);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 先禁用按钮，防止执行多次网络请求
		owner.searchButton.setClickable(false);
	}

}

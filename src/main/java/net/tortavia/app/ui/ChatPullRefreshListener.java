/*
 * Pull-to-refresh listener for the chat list: pulling down reloads the problem detail in mode 2
 * through detailHandler, and pulling up does nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class ChatPullRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	
	final DoctorChatContent content;

    ChatPullRefreshListener(DoctorChatContent param) {
		this.content = param;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		//到底
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		//顶部
		content.loadProblemDetail(0, content.detailHandler, 2);
	}
	
}

/*
 * Pull-to-refresh callbacks for MessageOfMy. Pulling down reloads page 1 in mode 2. Pulling up
 * loads page + 1 in mode 3, but only while page < offset.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 刷新或加载更多
 */
class MyRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

	MessageOfMy owner = null;

	MyRefreshListener(MessageOfMy c) {
		owner = c;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		owner.page = 1;
		owner.requestMessages(owner.page, owner.loadHandler,
				2);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (owner.page < owner.offset) {
			owner.page++;
			owner.requestMessages(owner.page, owner.loadHandler,
					3);
		}
	}
}

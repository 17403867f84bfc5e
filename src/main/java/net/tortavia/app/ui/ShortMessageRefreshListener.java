/*
 * Pull-down reloads every page already shown, with refresh on: at page 3 it loads pages 1, 2 and
 * 3, and ShortMessageHandler appends each one. Pull-up advances page and loads it with refresh
 * off.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class ShortMessageRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

	final ShortMessageNew shortMessage;
	
	ShortMessageRefreshListener(ShortMessageNew shortMessage) {
		this.shortMessage = shortMessage;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		for (int p = 1; p <= shortMessage.page; p++) {
			shortMessage.fetchData(p, true);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 页码+1
		shortMessage.page++;
		shortMessage.fetchData(shortMessage.page, false);
	}

}

/*
 * Connects the pull-to-refresh list to SmallTalk's loads. Pulling down resets loadState and
 * reloads from page 1, and pulling up advances page and loads it with code 131107.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SmallTalkRefreshListener implements
		com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	final SmallTalk talk;

	SmallTalkRefreshListener(final SmallTalk talk) {
		this.talk = talk;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		talk.loadState = 0;
		talk.loadTalks(131081, true, 1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// page is raised before the load, so SmallTalkHandler compares the new page against
		// pageCount.
		talk.page += 1; // 下一页
		talk.loadTalks(131107, true, talk.page);
	}
}

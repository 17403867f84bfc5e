package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 关注页刷新事件监听
 *
 */
class AttenTweetRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
	
	final AttenTweet tweet;
	
	AttenTweetRefreshListener(AttenTweet tweet) {
		this.tweet = tweet;
	}
	
	/**
	 * Resets lastPage and reloads page 1 with action 131081, while onPullUpToRefresh loads the next
	 * page with 131107.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		tweet.lastPage = 0;
		tweet.loadPage(131081, true, 1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)  {
		// 页码+1
		tweet.page++;
		tweet.loadPage(131107, true, tweet.page);
	}

}

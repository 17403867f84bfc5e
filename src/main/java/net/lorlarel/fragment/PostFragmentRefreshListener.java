/*
 * Handles pull gestures for PostFragment. Pull-down resets to page 1 and reloads in mode 2.
 * Pull-up moves initialPage forward and loads in mode 3 while pages remain.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class PostFragmentRefreshListener implements OnRefreshListener
{
	final PostFragment fragment;
	
	PostFragmentRefreshListener(PostFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		fragment.initialPage = 1;
		fragment.loadData(fragment.initialPage, fragment.handler, 2);
	}
	
	// 上拉加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		// With initialPage 2 and pageIndex 2 nothing is requested, and the pull-up indicator is
		// left for the handler to reset.
		if (fragment.initialPage < fragment.pageIndex)
		{
			fragment.initialPage++;
			fragment.loadData(fragment.initialPage, fragment.handler, 3);
		}
	}
}

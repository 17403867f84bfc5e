/*
 * Handles pull gestures for SterFragment, both with force refresh. Pull-down resets to page 1 and
 * requests code 131073. Pull-up advances page and requests code 131107.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class SterRefreshListener implements OnRefreshListener
{
	final SterFragment fragment;
	
	SterRefreshListener(SterFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		fragment.page = 1;
		fragment.loadData(true, 131073);
	}
	
	// 上拉加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		// page is increased before the request so the load task's cache key and the handler's
		// pagesize check both use the new page.
		fragment.page++;
		fragment.loadData(true, 131107);
	}
}

/*
 * Pull-down reloads the hot-circle list with force refresh and message code 131073; pull-up does
 * nothing.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class QuanziHotRefreshListener implements OnRefreshListener
{
	final QuanziHotFragment fragment;
	
	QuanziHotRefreshListener(QuanziHotFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		fragment.loadData(true, 131073);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
	}
}

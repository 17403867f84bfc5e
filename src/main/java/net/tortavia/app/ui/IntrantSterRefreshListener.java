package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class IntrantSterRefreshListener implements m
{
	final IntrantSter ster;

	IntrantSterRefreshListener(IntrantSter ster)
	{
		this.ster = ster;
	}

	/**
	 * Pull down forces a reload. Pull up does nothing.
	 */
	public void a(PullToRefreshBase pullToRefreshBase)
	{
		ster.loadData(true);
	}

	public void b(PullToRefreshBase pullToRefreshBase)
	{
		;
	}
}

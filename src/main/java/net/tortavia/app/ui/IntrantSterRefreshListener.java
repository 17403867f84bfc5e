/*
 * Pulling down forces a reload of the friend circle list. Pulling up is ignored, because the list
 * loads in one piece.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class IntrantSterRefreshListener implements OnRefreshListener
{
	final IntrantSter ster;

	IntrantSterRefreshListener(IntrantSter ster)
	{
		this.ster = ster;
	}

	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase)
	{
		// true is passed on to loadJson through FriendSterListTask.
		ster.loadData(true);
	}

	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase)
	{
		;
	}
}

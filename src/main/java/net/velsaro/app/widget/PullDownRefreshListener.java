/*
 * Pull-to-refresh listener whose pull-down asks HealthSports to load page mode 2 into
 * sportsResultHandler; pull-up does nothing.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class PullDownRefreshListener
    implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener
{	
	final HealthSports sports;
				
	PullDownRefreshListener(HealthSports healthsports)
	{
	    super();
	    sports = healthsports;
	}

    @Override
	public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
	{
	    // The indicator on pullDownList is closed as soon as loadPage returns.
	    sports.loadPage(2, sports.sportsResultHandler);
	    sports.pullDownList.onPullDownRefreshComplete();
	}

    @Override
	public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
	{
	}
}

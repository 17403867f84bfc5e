package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class PullDownRefreshListener
    implements com.lee.pullrefresh.ui.m
{	
	final HealthSports sports;
				
	PullDownRefreshListener(HealthSports healthsports)
	{
	    super();
	    sports = healthsports;
	}

    @Override
	public void a(PullToRefreshBase pulltorefreshbase)
	{
	    sports.loadPage(2, sports.sportsResultHandler);
	    sports.pullDownList.onPullDownRefreshComplete();
	}

    @Override
	public void b(PullToRefreshBase pulltorefreshbase)
	{
	}
}

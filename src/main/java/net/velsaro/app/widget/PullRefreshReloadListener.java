package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class PullRefreshReloadListener
    implements com.lee.pullrefresh.ui.m
{
	final HealthSports sports;
    PullRefreshReloadListener(HealthSports healthsports)
    {
        super();
        sports = healthsports;
    }

    
    /**
     * Pull-down forces a reload. Pull-up does nothing.
     */
    public void a(PullToRefreshBase pulltorefreshbase)
    {
        sports.reloadSports(true);
    }

    
    public void b(PullToRefreshBase pulltorefreshbase)
    {
    }

}

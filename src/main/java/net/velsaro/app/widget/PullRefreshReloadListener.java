/*
 * Pull-to-refresh listener that calls reloadSports(true) on a pull-down and ignores pull-ups; the
 * tab 4 click takes the same reload path but passes false.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class PullRefreshReloadListener
    implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener
{
	final HealthSports sports;
    PullRefreshReloadListener(HealthSports healthsports)
    {
        super();
        sports = healthsports;
    }

    
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        sports.reloadSports(true);
    }

    
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
    {
    }

}

/*
 * Turns pull gestures on TopicSter's list into loadData calls with different reply codes.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class TopicPullListener
    implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener
{

    final TopicSter activity;

    TopicPullListener(TopicSter ster)
    {
        activity = ster;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        // Pull-down restarts at page 1.
        activity.currentPage = 1;
        activity.loadData(true, 131073);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        // The page advances before loading; TopicListHandler steps it back if that page fails.
        activity.currentPage = activity.currentPage + 1;
        activity.loadData(true, 131107);
    }
}

/*
 * Pull-down on the article screen reloads articleId through loadArticle with true; pull-up does
 * nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class TweetPullListener
    implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener
{

    final TweetDetailsNew activity;

    TweetPullListener(TweetDetailsNew tdn)
    {
        activity = tdn;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        activity.loadArticle(activity.articleId, true);
    }

    /**
     * Left empty, so pulling up starts no load.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
    {
    }
}

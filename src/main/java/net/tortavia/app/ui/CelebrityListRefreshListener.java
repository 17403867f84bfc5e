/*
 * Sends pull-down to list.fetchData(true). Pull-up has an empty body, so the celebrity list is
 * only ever reloaded in full.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class CelebrityListRefreshListener implements OnRefreshListener {
    final /* synthetic */ CelebrityList list;

    CelebrityListRefreshListener(CelebrityList paramCelebrityList) {
        list = paramCelebrityList;
    }

    public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
        list.fetchData(true);
    }

    public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {

    }
}

package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class CelebrityListRefreshListener implements m {
    final /* synthetic */ CelebrityList list;

    CelebrityListRefreshListener(CelebrityList paramCelebrityList) {
        list = paramCelebrityList;
    }

    public void a(PullToRefreshBase paramPullToRefreshBase) {
        list.fetchData(true);
    }

    public void b(PullToRefreshBase paramPullToRefreshBase) {

    }
}

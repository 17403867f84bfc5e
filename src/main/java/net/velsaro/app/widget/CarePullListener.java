package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class CarePullListener implements com.lee.pullrefresh.ui.m {
    final FragmentCare this$0;

    CarePullListener(FragmentCare fragmentcare) {
        this$0 = fragmentcare;
    }

    @Override
    public void a(PullToRefreshBase pulltorefreshbase) {
        System.out.println("\u4E0B\u62C9");
        this$0.pageNumber = 0;
        this$0.loadState = 0;
        this$0.requestData("gettongzhiindex", 0, this$0.handler, 2);
    }

    @Override
    public void b(PullToRefreshBase pulltorefreshbase) {
        System.out.println("\u4E0A\u626C");
    }
}

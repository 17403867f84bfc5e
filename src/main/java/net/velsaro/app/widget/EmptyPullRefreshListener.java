package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class EmptyPullRefreshListener implements com.lee.pullrefresh.ui.m {
    final HealthXuetangActivity activity;

    EmptyPullRefreshListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void a(PullToRefreshBase view) {

    }

    public void b(PullToRefreshBase view) {

    }
}

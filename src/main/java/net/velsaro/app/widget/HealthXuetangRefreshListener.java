package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

/**
 * Forwards a to xuetang.refreshData; b has no body, so that callback does nothing.
 */
class HealthXuetangRefreshListener implements m {
    final HealthXuetang xuetang;

    HealthXuetangRefreshListener(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void a(PullToRefreshBase base) {
        this.xuetang.refreshData();
    }

    @Override
    public void b(PullToRefreshBase base) {
    }
}

package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

/**
 * Forwards onPullDownToRefresh to xuetang.refreshData; onPullUpToRefresh has no body, so that
 * callback does nothing.
 */
class HealthXuetangRefreshListener implements OnRefreshListener {
    final HealthXuetang xuetang;

    HealthXuetangRefreshListener(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        this.xuetang.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {
    }
}

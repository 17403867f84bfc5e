/*
 * Pull-to-refresh listener whose pull-down and pull-up callbacks are both empty, so neither
 * gesture loads anything.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class EmptyPullRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
    final HealthXuetangActivity activity;

    EmptyPullRefreshListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase view) {

    }

    public void onPullUpToRefresh(PullToRefreshBase view) {

    }
}

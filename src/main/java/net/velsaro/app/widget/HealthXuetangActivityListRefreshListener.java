/*
 * Pull-to-refresh handler for the activity's document list: pulling down reloads the day data into
 * listHandler, and pulling up only logs.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class HealthXuetangActivityListRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
    final HealthXuetangActivity activity;

    HealthXuetangActivityListRefreshListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    /**
     * Same request as activity.refreshList(2): tag getbgdaydata, cache time 0 and result code 0,
     * sent to listHandler.
     */
    public void onPullDownToRefresh(PullToRefreshBase lvMainDoc) {
        // 监听下拉刷新事件
        activity.loadDayData("getbgdaydata", 0, activity.listHandler, 2, 0);
    }

    public void onPullUpToRefresh(PullToRefreshBase lvMainDoc) {
        // 监听上扬事件
        System.out.println("上扬");
    }
}

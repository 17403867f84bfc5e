/*
 * Drives HealthTopicFragment paging: pull-down resets currentPage to 1 and loads with code 131073,
 * while pull-up first increments it and loads with 131107; HealthTopicHandler rolls the increment
 * back if that load fails.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class HealthTopicRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
    final HealthTopicFragment fragment;

    HealthTopicRefreshListener(HealthTopicFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase arg0) {
        fragment.currentPage = 1;
        fragment.loadTopics(true, 131073);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase arg0) {
        fragment.currentPage++;
        fragment.loadTopics(true, 131107);
    }
}

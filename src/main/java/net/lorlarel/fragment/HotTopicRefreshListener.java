/*
 * Drives HotTopicFragment paging: pull-down resets currentPage to 1 and loads with code 131073,
 * which replaces the list, and pull-up advances currentPage before loading with 131107, which
 * appends.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class HotTopicRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
    final HotTopicFragment fragment;

    HotTopicRefreshListener(HotTopicFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase arg0) {
        fragment.currentPage = 1;
        fragment.loadArticles(true, 131073);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase arg0) {
        fragment.currentPage++;
        fragment.loadArticles(true, 131107);
    }
}

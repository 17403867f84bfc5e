/*
 * Pull-to-refresh listener for GuanziFragment: pull-down resets the fragment's page to 1 before
 * loading, and both directions call the static loadArticles with the argument 1.
 */
package net.lorlarel.fragment;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class GuanziRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
    final GuanziFragment fragment;

    GuanziRefreshListener(GuanziFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.page = 1;
        GuanziFragment.loadArticles(fragment, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Unlike pull-down, this leaves page unchanged before loading.
        GuanziFragment.loadArticles(fragment, 1);
    }
}

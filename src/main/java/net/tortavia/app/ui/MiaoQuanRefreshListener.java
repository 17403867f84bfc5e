/*
 * Pull-to-refresh callbacks for MessageOfMiaoQuan. Pulling down reloads page 1 in mode 2. Pulling
 * up loads the next page in mode 3, but only while currentPage < startIndex; with startIndex 3,
 * page 3 does nothing.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 刷新或加载更多
 */
class MiaoQuanRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

    MessageOfMiaoQuan owner = null;

    MiaoQuanRefreshListener(MessageOfMiaoQuan c) {
        owner = c;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        owner.currentPage = 1;
        owner.requestList(owner.currentPage, owner.loadHandler,
                2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (owner.currentPage < owner.startIndex) {
            owner.currentPage++;

            owner.requestList(owner.currentPage, owner.loadHandler,
                    3);
        }
    }
}

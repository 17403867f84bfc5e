/*
 * Pull-to-refresh callbacks for MessageOfSystem. Pulling down reloads page 1 in mode 2. Pulling up
 * loads page + 1 in mode 3, but only while page < mode, the page count from the last load.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 刷新或加载更多
 */
class SystemRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {

    MessageOfSystem owner = null;

    SystemRefreshListener(MessageOfSystem c) {
        owner = c;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        owner.page = 1;
        owner.loadMessages(owner.page, owner.updateHandler,
                2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (owner.page < owner.mode) {
            owner.page++;
            owner.loadMessages(owner.page, owner.updateHandler,
                    3);
        }
    }
}

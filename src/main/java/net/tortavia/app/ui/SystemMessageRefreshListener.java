/*
 * Drives paging for the system message list. A pull-down resets pageIndex to 1 and fetches that
 * page in mode 2. A pull-up fetches the next page in mode 3, but only while pageIndex is below
 * loadedCount.
 */
package net.tortavia.app.ui;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SystemMessageRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
    final SystemMessage systemMessage;

    SystemMessageRefreshListener(SystemMessage systemMessage) {
        this.systemMessage = systemMessage;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
        systemMessage.pageIndex = 1;
        systemMessage.fetchMessages(systemMessage.pageIndex, systemMessage.refreshHandler, 2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
        // Example: with loadedCount 3, pull-ups starting from page 1 fetch pages 2 and 3, and any
        // later pull-up does nothing.
        if (systemMessage.pageIndex < systemMessage.loadedCount) {
            Log.i("", String.format("mnCurpage = %d mnPageCount = %d",
                    systemMessage.pageIndex, systemMessage.loadedCount));
            // The index is raised before the fetch, so the request is made for the new page.
            systemMessage.pageIndex++;
            systemMessage.fetchMessages(systemMessage.pageIndex,
                    systemMessage.refreshHandler, 3);
        }
    }
}

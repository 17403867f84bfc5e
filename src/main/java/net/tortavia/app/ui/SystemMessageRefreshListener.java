package net.tortavia.app.ui;

import android.util.Log;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class SystemMessageRefreshListener implements com.lee.pullrefresh.ui.m {
    final SystemMessage systemMessage;

    SystemMessageRefreshListener(SystemMessage systemMessage) {
        this.systemMessage = systemMessage;
    }

    @Override
    public void a(PullToRefreshBase paramPullToRefreshBase) {
        // Pull-down restarts from page 1 in mode 2, which replaces the rows.
        systemMessage.pageIndex = 1;
        systemMessage.fetchMessages(systemMessage.pageIndex, systemMessage.refreshHandler, 2);
    }

    @Override
    public void b(PullToRefreshBase paramPullToRefreshBase) {
        // Pull-up fetches the next page in append mode 3 only while pages remain. For example,
        // pageIndex 3 with loadedCount 3 does nothing.
        if (systemMessage.pageIndex < systemMessage.loadedCount) {
            Log.i("", String.format("mnCurpage = %d mnPageCount = %d",
                    systemMessage.pageIndex, systemMessage.loadedCount));
            systemMessage.pageIndex++;
            systemMessage.fetchMessages(systemMessage.pageIndex,
                    systemMessage.refreshHandler, 3);
        }
    }
}

/*
 * Turns the list's pull gestures into HotEvents reloads by setting the shared paging fields that
 * HotEventsHandler reads when the reply arrives.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class HotEventsRefreshListener implements OnRefreshListener {

    final HotEvents events;

    HotEventsRefreshListener(HotEvents events) {
        this.events = events;
    }

    /**
     * Pull down: reload starting from the first page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Resetting loadState to 0 and pageSize to 1 restarts the handler's page-by-page chain
            // from page 1; flags 131081 marks a refresh rather than an append.
            events.pageIndex = 1;
            events.pageSize = 1;
            events.loadState = 0;
            events.flags = 131081;
            events.loadData(events.pageIndex, true);
    }

    /**
     * Pull up: load the next page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // pageIndex is advanced before the request; the handler takes it back if this page
            // fails.
            events.pageIndex += 1;
            events.flags = 131107;
            events.loadData(events.pageIndex, true);
    }
}

/*
 * Turns the remind list's pull gestures into CareRemindLoadTask runs for the current user.
 * Pull-down reloads page 1 and pull-up asks for the next page. pageIndex is changed before execute
 * because the task reads it in the background.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class CareRemindRefreshListener
        implements OnRefreshListener {
    final CareRemind remind;

    CareRemindRefreshListener(CareRemind remind) {
        this.remind = remind;
    }

    public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
        remind.pageIndex = 1;
        new CareRemindLoadTask(remind).execute(remind.appContext.getUserId());
    }

    public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
        // For example, after pages 1 and 2 are shown, pageIndex goes from 2 to 3.
        remind.pageIndex += 1;
        new CareRemindLoadTask(remind).execute(remind.appContext.getUserId());
    }
}

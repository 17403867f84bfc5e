package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class CareRemindRefreshListener
        implements m {
    final CareRemind remind;

    CareRemindRefreshListener(CareRemind remind) {
        this.remind = remind;
    }

    public void a(PullToRefreshBase paramPullToRefreshBase) {
        remind.pageIndex = 1;
        new CareRemindLoadTask(remind).execute(remind.appContext.getUserId());
    }

    public void b(PullToRefreshBase paramPullToRefreshBase) {
        remind.pageIndex += 1;
        new CareRemindLoadTask(remind).execute(remind.appContext.getUserId());
    }
}

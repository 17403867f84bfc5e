/*
 * Starts the remind list's pull-down refresh from code with a 0 ms delay whenever the view is
 * clicked.
 */
package net.tortavia.app.ui;

import android.view.View;

class CareRemindClickListener
        implements View.OnClickListener {
    final CareRemind remind;

    CareRemindClickListener(CareRemind remind) {
        this.remind = remind;
    }

    public void onClick(View paramView) {
        remind.refreshListView.doPullRefreshing(true, 0L);
    }
}

/*
 * Sends the grid's pull-down gesture to tarento.loadUsers(true). Pull-up has an empty body, so
 * this grid is never paged by pulling up.
 */
package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

/**
 * 加载用户
 *
 */
class CareTarentoRefreshListener implements OnRefreshListener {
    final /* synthetic */ CareTarento tarento;

    CareTarentoRefreshListener(CareTarento paramCareTarento) {
        tarento = paramCareTarento;
    }

    public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
        tarento.loadUsers(true);
    }

    public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {

    }
}

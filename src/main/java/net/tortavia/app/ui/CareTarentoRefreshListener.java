package net.tortavia.app.ui;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

/**
 * 加载用户
 *
 */
class CareTarentoRefreshListener implements m {
    final /* synthetic */ CareTarento tarento;

    CareTarentoRefreshListener(CareTarento paramCareTarento) {
        tarento = paramCareTarento;
    }

    public void a(PullToRefreshBase paramPullToRefreshBase) {
        tarento.loadUsers(true);
    }

    public void b(PullToRefreshBase paramPullToRefreshBase) {

    }
}

/*
 * Handles pulls on the care fragment's list: a pull down resets paging and requests page 0 with
 * type 2, while a pull up only prints.
 */
package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class CarePullListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener {
    final FragmentCare fragment;

    CarePullListener(FragmentCare fragmentcare) {
        fragment = fragmentcare;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
        System.out.println("\u4E0B\u62C9");
        // Both counters go to zero before the request is sent.
        fragment.pageNumber = 0;
        fragment.loadState = 0;
        fragment.requestData("gettongzhiindex", 0, fragment.handler, 2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
        System.out.println("\u4E0A\u626C");
    }
}

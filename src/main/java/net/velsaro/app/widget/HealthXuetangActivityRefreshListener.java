package net.velsaro.app.widget;

import android.view.View;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

/** 下拉刷新 */
class HealthXuetangActivityRefreshListener implements OnRefreshListener {
	final HealthXuetangActivity activity;

	HealthXuetangActivityRefreshListener(HealthXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
		// With the list visible, the list reloads page 1 behind the loading dialog; otherwise the
		// day view reloads in mode 2.
		if (activity.listLayout.getVisibility() == View.VISIBLE) {
			activity.loadingDialog.show();
			activity.refreshList(1);
			return;
		} else {
			System.out.println("下拉刷新mPullRefreshScrollView");
			activity.refreshDayData(2, activity.dayHandler);
			return;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
	}
}

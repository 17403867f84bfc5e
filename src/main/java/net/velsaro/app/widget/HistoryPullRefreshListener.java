package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class HistoryPullRefreshListener implements OnRefreshListener{
 final HealthXueyaActivity activity;
 
 HistoryPullRefreshListener(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 public void onPullDownToRefresh(PullToRefreshBase psv) {
	// Callback onPullDownToRefresh reloads history with mode 2 through uiHandler; onPullUpToRefresh
	// is left empty.
	activity.loadHistory(2,activity.uiHandler);
 }
 public void onPullUpToRefresh(PullToRefreshBase psv) {
 }
}

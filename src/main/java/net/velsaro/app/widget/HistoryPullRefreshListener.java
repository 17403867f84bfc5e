package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class HistoryPullRefreshListener implements m{
 final HealthXueyaActivity activity;
 
 HistoryPullRefreshListener(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 public void a(PullToRefreshBase psv) {
	// Callback a reloads history with mode 2 through uiHandler; b is left empty.
	activity.loadHistory(2,activity.uiHandler);
 }
 public void b(PullToRefreshBase psv) {
 }
}

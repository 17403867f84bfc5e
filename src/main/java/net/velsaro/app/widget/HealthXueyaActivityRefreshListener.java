package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class HealthXueyaActivityRefreshListener implements OnRefreshListener{
 final HealthXueyaActivity activity;
 
 HealthXueyaActivityRefreshListener(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 /**
  * Callback onPullDownToRefresh reloads the data with mode 2 through uiHandler; onPullUpToRefresh
  * is left empty.
  */
 public void onPullDownToRefresh(PullToRefreshBase psv) {
		activity.loadData(2,activity.uiHandler);
 }

 public void onPullUpToRefresh(PullToRefreshBase psv) {
 }
}

package net.velsaro.app.widget;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.m;

class PullRefreshListener3 implements m{
 final HealthXueyaActivity activity;
 
 PullRefreshListener3(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 /**
  * Callback a reloads the data with mode 2 through uiHandler; b is left empty.
  */
 public void a(PullToRefreshBase psv) {
		activity.loadData(2,activity.uiHandler);
 }

 public void b(PullToRefreshBase psv) {
 }
}

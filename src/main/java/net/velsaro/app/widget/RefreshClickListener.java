/*
 * Calls refreshView, reloads the data with mode 2 through uiHandler, switches to mode 4 and starts
 * the pull-refresh animation.
 */
package net.velsaro.app.widget;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{
 final HealthXueyaActivity activity;
 
 RefreshClickListener(HealthXueyaActivity activity){
 	this.activity=activity;
 }
 public void onClick(View v) {
		activity.refreshView();
		//加载血压数据
		activity.loadData(2,activity.uiHandler);
		activity.switchMode(4);
		activity.pullRefreshView.doPullRefreshing(true, 20);
 }
}

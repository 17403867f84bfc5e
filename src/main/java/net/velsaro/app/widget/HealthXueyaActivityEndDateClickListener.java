/*
 * On click, clears dateChosen so DatePickListener handles the next pick, then opens date dialog id
 * 1.
 */
package net.velsaro.app.widget;

import android.view.View;

/**
 * 结束日期选择触发监听
 * 
 */
class HealthXueyaActivityEndDateClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	HealthXueyaActivityEndDateClickListener(final HealthXueyaActivity paramHealthXueyaActivity) {
		this.activity = paramHealthXueyaActivity;
	}

	public void onClick(View view) {
		this.activity.dateChosen = false;
		
		// 触发系统日期选择弹出框
		this.activity.showDialog(1);
	}
}

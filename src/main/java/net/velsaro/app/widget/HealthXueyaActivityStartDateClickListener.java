/*
 * On click, clears dateChosen so DatePickListener handles the next pick, then opens date dialog id
 * 0.
 */
package net.velsaro.app.widget;

import android.view.View;

/**
 * 开始日期选择触发监听
 * 
 */
class HealthXueyaActivityStartDateClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	HealthXueyaActivityStartDateClickListener(final HealthXueyaActivity paramHealthXueyaActivity) {
		this.activity = paramHealthXueyaActivity;

	}

	public void onClick(View view) {
		this.activity.dateChosen = false;
		// 触发系统日期选择弹出框
		this.activity.showDialog(0);
	}
}

/*
 * Handles taps in Sleep's action popup. Record opens SleepRecord for a result with request code 4,
 * history opens SleepHistory, and ranking and share show a short toast.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class SleepMenuClickListener implements View.OnClickListener {

	final Sleep sleep;
	
	SleepMenuClickListener(Sleep sleep) {
		this.sleep = sleep;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.popup_ll_record:
				// 记录睡眠
				sleep.startActivityForResult(new Intent(sleep, SleepRecord.class), 4);
				break;
			case R.id.popup_ll_history:
				sleep.startActivity(new Intent(sleep, SleepHistory.class));
				break;
			case R.id.popup_ll_ranking:
				// 排名
				AppUtils.showShortToastMsg(sleep, "ranking");
				break;
			case R.id.popup_ll_share:
				// 分享
				AppUtils.showShortToastMsg(sleep, "share");
				break;
			default:
				break;
		}
		// The popup closes after any tap, including one on an id not listed above.
		sleep.actionPopupWindow.dismiss();
	}

}

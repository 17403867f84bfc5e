/*
 * Handles taps on BloodPressureHistory's popup menu items. The record item opens
 * BloodPressureRecord for a result with request code 4, and each of the other three only shows a
 * toast with its own label.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class BloodPressureHistoryClickListener implements View.OnClickListener {
	final BloodPressureHistory history;

	BloodPressureHistoryClickListener(BloodPressureHistory bloodPressureHistory) {
		this.history = bloodPressureHistory;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_ll_record:
			history.startActivityForResult(
					new Intent(history, BloodPressureRecord.class), 4);
			break;
		case R.id.popup_ll_history:
			AppUtils.showShortToastMsg(history, "history");
			break;
		case R.id.popup_ll_ranking:
			AppUtils.showShortToastMsg(history, "ranking");
			break;
		case R.id.popup_ll_share:
			AppUtils.showShortToastMsg(history, "share");
			break;
		}
		// Runs after the switch, so any tap, even on an unmatched view id, closes the popup.
		history.popupMenu.dismiss();
	}
}

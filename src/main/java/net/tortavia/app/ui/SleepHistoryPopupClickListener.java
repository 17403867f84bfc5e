package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class SleepHistoryPopupClickListener implements View.OnClickListener {
	final SleepHistory history;
	
	SleepHistoryPopupClickListener(final SleepHistory history) {
		this.history = history;
	}

	/**
	 * Record starts SleepRecord with request code 4, and the other items only show a
	 * toast. The popup is dismissed on every click, including unmatched ids.
	 */
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.popup_ll_record:
			history.startActivityForResult(new Intent(history, SleepRecord.class), 4);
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
		history.popupMenu.dismiss();
	}
}

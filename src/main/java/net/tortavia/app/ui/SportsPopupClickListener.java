/*
 * Handles the popup menu on SportsHistory. The record entry opens SportsRecord for a result with
 * request code 4, and the other entries only show a toast with their name.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.view.View;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class SportsPopupClickListener implements View.OnClickListener {
	final SportsHistory history;
	SportsPopupClickListener(SportsHistory history){
		this.history=history;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_ll_record:
			history.startActivityForResult(new Intent(history, SportsRecord.class), 4);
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
		// Every click closes the popup, including ids not listed above.
		history.popupMenu.dismiss();
	}
}

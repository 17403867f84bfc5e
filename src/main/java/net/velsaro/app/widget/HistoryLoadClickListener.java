/*
 * Loads the previous day's history when prevDate is known.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;

import yx.nianjia.com.cnn.R;

class HistoryLoadClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	HistoryLoadClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Loads only with a non-empty prevDate; otherwise a toast and nothing is loaded.
		if(this.activity.prevDate!= null && this.activity.prevDate.length()>0) {
			// The label is reformatted from prevDate before the load, and the same prevDate is
			// sent to loadHistoryData with historyHandler.
			this.activity.dayText.setText(ApiUtil.formatDate(this.activity.prevDate,"YY04-MM-DD"));
			this.activity.loadHistoryData(2, this.activity.historyHandler, this.activity.prevDate);
		}else {
			AppUtils.showShortToastRes(this.activity.context, R.string.history_data);
		}
	}
}

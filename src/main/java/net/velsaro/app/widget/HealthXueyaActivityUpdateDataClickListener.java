/*
 * Handles the next-day button of HealthXueyaActivity. It shows nextDate in dayText and loads that
 * day with mode 2 through historyHandler, the same handler as uiHandler.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.ApiUtil;

import yx.nianjia.com.cnn.R;

class HealthXueyaActivityUpdateDataClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	HealthXueyaActivityUpdateDataClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Loads only with a non-empty nextDate; otherwise a toast and nothing is loaded.
		if(this.activity.nextDate != null && this.activity.nextDate.length()>0) {
			// computeResult reads dayText, so a later reload asks for this day.
			this.activity.dayText.setText(ApiUtil.formatDate(this.activity.nextDate,"YY04-MM-DD"));
			this.activity.loadUpdateData(2, this.activity.historyHandler, this.activity.nextDate);
		}else {
			AppUtils.showShortToastRes(this.activity.context, R.string.update_data);
		}
	}
}

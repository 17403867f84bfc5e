/*
 * Moves the screen to the previous data date when HealthSports has one, showing it in dateText and
 * loading its history; otherwise it only shows the history_data toast.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.velsaro.app.api.ApiUtil;
import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class HistoryDataClickListener implements View.OnClickListener {

	final HealthSports sports;

	HistoryDataClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View v) {
		// null and empty both count as having no earlier data.
		if (sports.prevDate != null && sports.prevDate.length() > 0) {

			sports.dateText.setText(ApiUtil.formatDate(
					sports.prevDate, "YY04-MM-DD"));
			sports.loadHistory(2, sports.category, sports.prevDate);
		} else {
			AppUtils.showShortToastRes(sports.context, R.string.history_data);
		}
	}

}

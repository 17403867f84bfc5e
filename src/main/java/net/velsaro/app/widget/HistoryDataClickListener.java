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
		// With no stored historyDate only a toast appears; otherwise the label and data switch to
		// that date.
		if (sports.historyDate != null && sports.historyDate.length() > 0) {

			sports.dateText.setText(ApiUtil.formatDate(
					sports.historyDate, "YY04-MM-DD"));
			sports.loadHistory(2, sports.category, sports.historyDate);
		} else {
			AppUtils.showShortToastRes(sports.context, R.string.history_data);
		}
	}

}

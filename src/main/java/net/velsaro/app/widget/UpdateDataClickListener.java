/*
 * Moves the screen to the next data date when HealthSports has a non-empty nextDate, showing it in
 * dateText and loading it through loadUpdate; otherwise it shows the update_data toast.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.velsaro.app.api.ApiUtil;
import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class UpdateDataClickListener implements View.OnClickListener {

	final HealthSports sports;

	UpdateDataClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View v) {
		if (sports.nextDate != null && sports.nextDate.length() > 0) {
			sports.dateText.setText(ApiUtil.formatDate(
					sports.nextDate, "YY04-MM-DD"));
			sports.loadUpdate(2, sports.category, sports.nextDate);
		} else {
			AppUtils.showShortToastRes(sports.context, R.string.update_data);
		}
	}

}

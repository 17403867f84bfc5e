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
		// With no stored updateDate only a toast appears; otherwise the label and data switch to
		// that date.
		if (sports.updateDate != null && sports.updateDate.length() > 0) {
			sports.dateText.setText(ApiUtil.formatDate(
					sports.updateDate, "YY04-MM-DD"));
			sports.loadUpdate(2, sports.category, sports.updateDate);
		} else {
			AppUtils.showShortToastRes(sports.context, R.string.update_data);
		}
	}

}

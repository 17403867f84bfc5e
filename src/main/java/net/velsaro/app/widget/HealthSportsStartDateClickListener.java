/*
 * Opens a date picker preset to the date stored in HealthSports and hands the pick to
 * HealthSportsStartDateSetListener.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

class HealthSportsStartDateClickListener implements View.OnClickListener {

	final HealthSports sports;

	HealthSportsStartDateClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View view) {
		// sports.month holds a one-based month, so 1 is subtracted for the zero-based picker.
		DatePickerDialog maxTipDateDialog = new DatePickerDialog(sports,
				new HealthSportsStartDateSetListener(this), sports.year, sports.month - 1,
				sports.day);
		maxTipDateDialog.setCancelable(true);
		// 点击空白处时，隐藏掉dialog显示
		maxTipDateDialog.setCanceledOnTouchOutside(true);
		maxTipDateDialog.show();
	}

}

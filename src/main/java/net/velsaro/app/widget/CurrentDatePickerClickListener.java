/*
 * Opens a date picker preset to today and hands the chosen date to DateRangeSetListener, which
 * writes it into the screen's date text and reloads the sports data.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

import net.velsaro.app.api.DateHelper;

class CurrentDatePickerClickListener implements View.OnClickListener {

	final HealthSports sports;

	CurrentDatePickerClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View v) {
		int year = DateHelper.currentField("Y", "now");
		int month = DateHelper.currentField("M", "now");
		int day = DateHelper.currentField("D", "now");
		// DateHelper gives a one-based month while DatePickerDialog takes a zero-based one, hence
		// month - 1.
		DatePickerDialog datePickerDialog = new DatePickerDialog(sports.context,
				new DateRangeSetListener(this), year, month - 1, day);
		datePickerDialog.setCancelable(true);
		// 点击空白处时，隐藏掉dialog显示
		datePickerDialog.setCanceledOnTouchOutside(true);
		datePickerDialog.show();
	}

}

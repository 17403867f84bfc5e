/*
 * Opens a non-cancelable date picker titled for the start date, preset to today, whose result goes
 * to HealthSports' shared startDateSetListener.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class HealthSportsRangeStartClickListener implements View.OnClickListener {

	final HealthSports sports;

	HealthSportsRangeStartClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View view) {
		Calendar c = Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickDialog = new DatePickerDialog(sports,
				sports.startDateSetListener, cyear, cmonth, cday);

		// With cancelable false the back key does not dismiss the dialog, so it closes only
		// through its own buttons.
		datePickDialog.setCancelable(false);
		// 然后弹出日期选择对话框
		datePickDialog.setTitle("选择起始时间");
		datePickDialog.show();

	}

}

package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked birthday as year-month-day, adding 1 to the zero-based month; 2 March 1950
 * shows as 1950-3-2, unpadded.
 */
class BirthdayChangeListener implements DatePickerDialog.OnDateSetListener {
	final PerfectUserInfo info;

	BirthdayChangeListener(PerfectUserInfo info) {
		this.info = info;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		info.birthdayView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}
}

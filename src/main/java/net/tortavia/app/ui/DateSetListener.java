package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Shows the picked exam date as year-month-day, the text that the booking sends.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final Tijianyuyuexinxi activity;

	DateSetListener(Tijianyuyuexinxi activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		activity.dateView.setText(year + "-" + (month + 1) + "-" + day);
	}
}

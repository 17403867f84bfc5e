/*
 * Receives the picked date, shows it as year-month-day in dateText and requests the sports list
 * again.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateRangeSetListener implements DatePickerDialog.OnDateSetListener {

	final CurrentDatePickerClickListener owner;

	DateRangeSetListener(CurrentDatePickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		StringBuilder sb = new StringBuilder();
		// monthOfYear is zero-based, so January is written as 1; no part is zero-padded.
		sb.append(year).append("-").append(monthOfYear + 1).append("-")
				.append(dayOfMonth);
		owner.sports.dateText.setText(sb.toString());
		owner.sports.loadSports("getsports", 0, owner.sports.handler, 1, 0);
	}

}

/*
 * Stores the date picked for a new sleep record in SleepRecord's year, month and day fields and
 * shows it formatted.
 */
package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

class SleepRecordDateListener implements DatePickerDialog.OnDateSetListener {
	final SleepRecord record;

	SleepRecordDateListener(final SleepRecord record) {
		this.record = record;
	}

	@Override
	public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		record.year = year;
		// DatePicker months start at 0, so January (0) is stored as 1.
		record.month = monthOfYear + 1;
		record.day = dayOfMonth;

		record.dateView.setText(AppUtils.formatDate(record.year, record.month, record.day));
	}
}

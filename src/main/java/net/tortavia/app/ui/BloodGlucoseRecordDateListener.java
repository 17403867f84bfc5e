/*
 * Stores the date picked in the dialog on the record screen and shows it, formatted, in the date
 * view.
 */
package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

class BloodGlucoseRecordDateListener implements
		DatePickerDialog.OnDateSetListener {

	final BloodGlucoseRecord record;

	BloodGlucoseRecordDateListener(BloodGlucoseRecord record) {
		this.record = record;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		record.year = year;
		// The picker's month is zero-based, so January arrives as 0 and is stored as 1; both the
		// date view and the upload use this one-based value.
		record.month = monthOfYear + 1;
		record.day = dayOfMonth;
		
		record.dateView.setText(AppUtils.formatDate(record.year, record.month, record.day));
	}
}

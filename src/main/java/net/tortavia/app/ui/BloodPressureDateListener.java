/*
 * Copies the date picked in the dialog into BloodPressureRecord's year, month and day fields and
 * shows it formatted; BloodPressureRecordSubmitter builds addtime from these fields.
 */
package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

class BloodPressureDateListener implements
		DatePickerDialog.OnDateSetListener {
	final BloodPressureRecord record;

	BloodPressureDateListener(BloodPressureRecord bloodPressureRecord) {
		this.record = bloodPressureRecord;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		record.year = year;
		// The picker's month is zero-based, so January arrives as 0 and is stored as 1.
		record.month = monthOfYear + 1;
		record.day = dayOfMonth;
		record.dateText.setText(AppUtils.formatDate(record.year, record.month,
				record.day));
	}
}

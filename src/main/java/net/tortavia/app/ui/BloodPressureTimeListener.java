/*
 * Stores the hour and minute chosen in the time picker on BloodPressureRecord and shows them
 * formatted in timeText; the submitter reads these same fields for addtime.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class BloodPressureTimeListener implements
		TimePickerDialog.OnTimeSetListener {
	final BloodPressureRecord record;

	BloodPressureTimeListener(BloodPressureRecord bloodPressureRecord) {
		this.record = bloodPressureRecord;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// hourOfDay is 0 to 23 whether the picker shows a 12- or 24-hour clock.
		record.hour = hourOfDay;
		record.minute = minute;
		record.timeText.setText(AppUtils.formatTime(record.hour, record.minute));
	}
}

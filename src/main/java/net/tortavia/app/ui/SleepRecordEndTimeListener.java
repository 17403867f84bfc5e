/*
 * Stores the chosen wake-up time in SleepRecord's endHour and endMinute fields and shows it
 * formatted in the wake-up field.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class SleepRecordEndTimeListener implements TimePickerDialog.OnTimeSetListener {
	final SleepRecord record;

	SleepRecordEndTimeListener(final SleepRecord record) {
		this.record = record;
	}

	@Override
	public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
		// hourOfDay is on the 24-hour clock, from 0 to 23.
		record.endHour = hourOfDay;
		record.endMinute = minute;

		record.wakeupTimeView.setText(AppUtils.formatTime(record.endHour,
				record.endMinute));
	}
}

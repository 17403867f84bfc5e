/*
 * Stores the chosen bedtime in SleepRecord's startHour and startMinute fields and shows it
 * formatted in the sleep-time field.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class SleepRecordStartTimeListener implements TimePickerDialog.OnTimeSetListener {
	final SleepRecord record;

	SleepRecordStartTimeListener(final SleepRecord record) {
		this.record = record;
	}

	@Override
	public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
		record.startHour = hourOfDay;
		record.startMinute = minute;

		record.sleepTimeView.setText(AppUtils.formatTime(record.startHour,
				record.startMinute));
	}
}

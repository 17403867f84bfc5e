/*
 * Writes the picked time into the target view as HH:mm, zero-padding each part below 10. For
 * example, hour 7 and minute 5 give 07:05, while 14 and 30 give 14:30.
 */
package net.tortavia.app.fragment;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

class SleepRecordTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private final SleepRecordFragment owner;
	private final TextView target;

	SleepRecordTimeSetListener(SleepRecordFragment owner, TextView target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onTimeSet(TimePicker arg0, int arg1, int arg2) {
		target.setText((arg1 >= 10 ? arg1 : "0" + arg1) + ":"
				+ (arg2 >= 10 ? arg2 : "0" + arg2));
	}
}

/*
 * Writes the picked start time into the fragment's sportsTime text as hour:minute without
 * zero-padding, so seven past five in the morning shows as "5:7".
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final StartTimeClickListener parent;

	StartTimeSetListener(StartTimeClickListener startTimeClickListener) {
		parent = startTimeClickListener;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		parent.fragment.sportsTime.setText(String.valueOf(hourOfDay) + ":"
				+ String.valueOf(minute));
	}
}

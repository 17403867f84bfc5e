/*
 * Stores the hour and minute chosen in the picker that HealthSportsStartTimeClickListener opens on
 * the shared HealthSports fields, then shows them in startTimeText through AppUtils.formatTime,
 * keeping the 24-hour values as the picker gives them.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class HealthSportsStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final HealthSportsStartTimeClickListener owner;

	HealthSportsStartTimeSetListener(HealthSportsStartTimeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// These shared fields also set the starting value of EndTimeClickListener's picker.
		owner.sports.hour = hourOfDay;
		owner.sports.minute = minute;

		owner.sports.startTimeText.setText(AppUtils.formatTime(
				owner.sports.hour, owner.sports.minute));

	}

}

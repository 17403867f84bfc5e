/*
 * Writes the chosen start hour and minute into sedentarySettings slots 2 and 3, the slots the
 * settings handler reads for the start time, and refreshes startTimeView.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class SosStartTimeListener implements TimePickerDialog.OnTimeSetListener {
	
	final DeviceSosSetting setting;

    SosStartTimeListener(DeviceSosSetting param) {
		this.setting = param;
	}

	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		setting.sedentarySettings[2] = hourOfDay;
		setting.sedentarySettings[3] = minute;
		setting.startTimeView.setText(AppUtils.formatTime(hourOfDay, minute));
	}
	
}

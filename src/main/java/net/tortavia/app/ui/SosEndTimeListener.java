/*
 * Writes the chosen end hour and minute into sedentarySettings slots 4 and 5, the slots the
 * settings handler reads for the end time, and refreshes endTimeView.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class SosEndTimeListener implements TimePickerDialog.OnTimeSetListener {
	
	final DeviceSosSetting setting;

    SosEndTimeListener(DeviceSosSetting param) {
		this.setting = param;
	}

	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		setting.sedentarySettings[4] = hourOfDay;
		setting.sedentarySettings[5] = minute;
		setting.endTimeView.setText(AppUtils.formatTime(hourOfDay, minute));
	}
	
}

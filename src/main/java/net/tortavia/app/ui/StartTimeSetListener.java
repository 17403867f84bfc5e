/*
 * Stores the time picked for the start of the sedentary window, the hour in sedentarySettings[2]
 * and the minute in [3], and shows it through AppUtils.formatTime, matching how the handler
 * formats loaded times.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final DeviceSetting deviceSetting;
	
	StartTimeSetListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		deviceSetting.sedentarySettings[2] = hourOfDay;
		deviceSetting.sedentarySettings[3] = minute;
		deviceSetting.startTimeView.setText(AppUtils.formatTime(hourOfDay, minute));
	}
}

/*
 * Stores the time picked for the end of the sedentary window, the hour in sedentarySettings[4] and
 * the minute in [5], and shows it through AppUtils.formatTime, the formatter the handler also
 * uses.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final DeviceSetting deviceSetting;
	
	EndTimeSetListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		deviceSetting.sedentarySettings[4] = hourOfDay;
		deviceSetting.sedentarySettings[5] = minute;
		deviceSetting.endTimeView.setText(AppUtils.formatTime(hourOfDay, minute));
	}
}

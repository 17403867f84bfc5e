/*
 * Formats a picker value by using it as an index into minuteLabels, so the value must stay within
 * that array.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class DeviceSettingValueFormatter implements NumberPicker.Formatter {
	
	final DeviceSetting deviceSetting;
	
	DeviceSettingValueFormatter(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public String format(int value) {
		return deviceSetting.minuteLabels[value];
	}
}

/*
 * Turns the picker position into minutes by parsing minuteLabels at that index, so every label
 * must be a plain integer string.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class MinutesPickerListener implements NumberPicker.OnValueChangeListener {
	
	final DeviceSetting deviceSetting;
	
	MinutesPickerListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		deviceSetting.sedentarySettings[1] = Integer.parseInt(deviceSetting.minuteLabels[newValue]);
	}
}

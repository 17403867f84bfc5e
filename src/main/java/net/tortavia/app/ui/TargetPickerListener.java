/*
 * Maps the picker position to a step count by parsing targetOptions at that index, and keeps
 * DeviceSetting.target and the picker's target equal.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

/**
 * 目标Picker 值改变监听器
 */
class TargetPickerListener implements NumberPicker.OnValueChangeListener {
	
	final DeviceSetting deviceSetting;
	
	TargetPickerListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		deviceSetting.target = Integer.parseInt(deviceSetting.targetOptions[newValue]);
		deviceSetting.picker.setTarget(deviceSetting.target);
	}
}

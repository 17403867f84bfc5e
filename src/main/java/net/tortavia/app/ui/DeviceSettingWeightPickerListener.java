/*
 * Copies each weight picker change straight into the picker object's weight; the weight label is
 * set by the confirm listener, not here.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class DeviceSettingWeightPickerListener implements
		NumberPicker.OnValueChangeListener {
	
	final DeviceSetting deviceSetting;
	
	DeviceSettingWeightPickerListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		deviceSetting.picker.setWeight(newValue);
	}
}

/*
 * Copies each height picker change straight into the picker object's height; the height label is
 * set by the confirm listener, not here.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class DeviceSettingHeightPickerListener implements
		NumberPicker.OnValueChangeListener {
	
	final DeviceSetting deviceSetting;
	
	DeviceSettingHeightPickerListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		deviceSetting.picker.setHeight(newValue);
	}
}

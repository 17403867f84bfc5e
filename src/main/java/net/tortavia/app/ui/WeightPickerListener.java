/*
 * Writes every weight picker change straight into the hidden-settings screen's user object, ahead
 * of any confirmation.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class WeightPickerListener implements NumberPicker.OnValueChangeListener {
	
	final DeviceHideSetting hideSetting;

	WeightPickerListener(DeviceHideSetting setting) {
		hideSetting = setting;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		hideSetting.user.setWeight(newValue);
	}
}

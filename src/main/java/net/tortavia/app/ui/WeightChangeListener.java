/*
 * Parses the weightValues entry at the picker's new index into weightKg and shows it with a kg
 * suffix; the entries must be numeric strings.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class WeightChangeListener implements NumberPicker.OnValueChangeListener {
	
	final DeviceSosSetting setting;

    WeightChangeListener(DeviceSosSetting param) {
		this.setting = param;
	}

	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		setting.weightKg = Integer.parseInt(setting.weightValues[newVal]);
		setting.weightView.setText(setting.weightKg + "kg");
	}
	
}

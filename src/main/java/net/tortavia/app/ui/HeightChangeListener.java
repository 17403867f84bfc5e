/*
 * Parses the heightValues entry at the picker's new index into heightCm and shows it with a cm
 * suffix; the entries must be numeric strings.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class HeightChangeListener implements NumberPicker.OnValueChangeListener {
	
	final DeviceSosSetting setting;

    HeightChangeListener(DeviceSosSetting param) {
		this.setting = param;
	}

	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		setting.heightCm = Integer.parseInt(setting.heightValues[newVal]);
		setting.heightView.setText(setting.heightCm + "cm");
	}
	
}

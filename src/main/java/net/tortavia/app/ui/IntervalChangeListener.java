/*
 * Parses the picked intervalValues entry into sedentarySettings[1], the interval slot, and shows
 * the string with a minutes suffix.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class IntervalChangeListener implements NumberPicker.OnValueChangeListener {
	
	final DeviceSosSetting setting;

    IntervalChangeListener(DeviceSosSetting param) {
		this.setting = param;
	}

	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		setting.sedentarySettings[1] = Integer.parseInt(setting.intervalValues[newVal]);
		setting.intervalView.setText(setting.intervalValues[newVal] + "分钟");
	}
	
}

/*
 * Labels each picker index with the weightValues entry at that index, so the picker range must fit
 * the array.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class WeightFormatter implements NumberPicker.Formatter {
	
	final DeviceSosSetting setting;

    WeightFormatter(DeviceSosSetting param) {
		this.setting = param;
	}

	public String format(int index) {
		return setting.weightValues[index];
	}
	
}

/*
 * Labels each picker index with the stepValues entry at that index, so the picker range must fit
 * the array.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class StepFormatter implements NumberPicker.Formatter {
	
	final DeviceSosSetting setting;

    StepFormatter(DeviceSosSetting param) {
		this.setting = param;
	}

	public String format(int index) {
		return setting.stepValues[index];
	}
	
}

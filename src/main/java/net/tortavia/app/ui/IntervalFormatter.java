/*
 * Labels each picker index with the intervalValues entry at that index, so the picker range must
 * fit the array.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class IntervalFormatter implements NumberPicker.Formatter {
	
	final DeviceSosSetting setting;

    IntervalFormatter(DeviceSosSetting param) {
		this.setting = param;
	}

	public String format(int i) {
		return setting.intervalValues[i];
	}
	
}

/*
 * Labels each picker index with the heightValues entry at that index, so the picker range must fit
 * the array.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class HeightFormatter implements NumberPicker.Formatter {
	
	final DeviceSosSetting setting;

    HeightFormatter(DeviceSosSetting param) {
		this.setting = param;
	}

	public String format(int index) {
		return setting.heightValues[index];
	}
	
}

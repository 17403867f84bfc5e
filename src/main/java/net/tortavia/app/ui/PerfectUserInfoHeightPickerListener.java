/*
 * Stores each new picker value in weightValue, the field PerfectUserInfoWeightClickListener later
 * shows with a kg suffix.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class PerfectUserInfoHeightPickerListener implements NumberPicker.OnValueChangeListener {
	final PerfectUserInfo info;
	
	PerfectUserInfoHeightPickerListener(PerfectUserInfo info){
		this.info = info;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		info.weightValue = newVal;
	}

}

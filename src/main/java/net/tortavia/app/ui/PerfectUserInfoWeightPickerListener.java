/*
 * Stores each new picker value in heightValue, the field PerfectUserInfoHeightClickListener later
 * shows with a cm suffix.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class PerfectUserInfoWeightPickerListener implements NumberPicker.OnValueChangeListener {
	final PerfectUserInfo info;
	
	PerfectUserInfoWeightPickerListener(PerfectUserInfo info){
		this.info = info;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		info.heightValue = newVal;
	}

}

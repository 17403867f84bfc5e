/*
 * Parses the stepValues entry at the picker's new index into stepGoal and shows it with the step
 * unit suffix; entries must be numeric.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class StepChangeListener implements NumberPicker.OnValueChangeListener {
	
	final DeviceSosSetting setting;

    StepChangeListener(DeviceSosSetting param) {
		this.setting = param;
	}

	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		setting.stepGoal = Integer.parseInt(setting.stepValues[newVal]);
		setting.stepView.setText(setting.stepGoal + "步");
	}
	
}

/*
 * Reacts to the minute picker by storing the chosen label's number in slot 3 of the alarm settings
 * and showing that label with the 分钟 suffix.
 */
package net.tortavia.app.ui;

import android.widget.NumberPicker;

class AlarmMinuteChangeListener implements NumberPicker.OnValueChangeListener {
	final AlarmSetting setting;
	
	AlarmMinuteChangeListener(AlarmSetting setting){
		this.setting = setting;
	}
	
	@Override
	public void onValueChange(NumberPicker minute, int oldValue, int newValue) {
		// newValue indexes repeatLabels, so every label must parse as an integer or parseInt
		// throws; e.g. label "30" stores 30 and shows 30分钟.
		setting.settings[3] = Integer.parseInt(setting.repeatLabels[newValue]);
		setting.repeatView.setText(new StringBuilder(setting.repeatLabels[newValue])
			.append("分钟").toString());

	}

}

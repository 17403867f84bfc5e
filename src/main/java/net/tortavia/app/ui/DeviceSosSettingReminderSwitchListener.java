/*
 * Copies switch toggles into the arrays that hold the device configuration. Each reminder or alarm
 * switch sets element 0 of its row to 1 or 0. The sedentary switch sets sedentarySettings[0] and
 * shows or hides the sedentary panel and note.
 */
package net.tortavia.app.ui;

import android.view.View;

import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

import yx.nianjia.com.cnn.R;

class DeviceSosSettingReminderSwitchListener implements OnSwitchChangeListener {
	
	final DeviceSosSetting setting;

    DeviceSosSettingReminderSwitchListener(DeviceSosSetting param) {
		this.setting = param;
	}

	@Override
	public void onSwitchChanged(Draw_SwitchButton view, boolean checked) {
		// Changes before the settings response exists are dropped, because the handler sets
		// response and builds these arrays when it parses the load result.
		if (setting.response == null) {
			return;
		}
		switch (view.getId()) {
			// Switch number n maps to row n minus one, in the order of the ';' groups parsed by
			// the handler.
			case R.id.device_sb_reminder1:
				if (checked) {
					setting.reminderTimes[0][0] = 1;
				} else {
					setting.reminderTimes[0][0] = 0;
				}
				break;
			case R.id.device_sb_reminder2:
				if (checked) {
					setting.reminderTimes[1][0] = 1;
				} else {
					setting.reminderTimes[1][0] = 0;
				}
				break;
			case R.id.device_sb_reminder3:
				if (checked) {
					setting.reminderTimes[2][0] = 1;
				} else {
					setting.reminderTimes[2][0] = 0;
				}
				break;
			case R.id.device_sb_alarm1:
				if (checked) {
					setting.alarmTimes[0][0] = 1;
				} else {
					setting.alarmTimes[0][0] = 0;
				}
				break;
			case R.id.device_sb_alarm2:
				if (checked) {
					setting.alarmTimes[1][0] = 1;
				} else {
					setting.alarmTimes[1][0] = 0;
				}
				break;
			case R.id.device_sb_alarm3:
				if (checked) {
					setting.alarmTimes[2][0] = 1;
				} else {
					setting.alarmTimes[2][0] = 0;
				}
				break;
			case R.id.device_sb_sedentariness:
				if (checked) {
					setting.sedentarySettings[0] = 1;
					setting.sedentaryNote.setVisibility(View.VISIBLE);
					setting.sedentaryPanel.setVisibility(View.VISIBLE);
				} else {
					setting.sedentarySettings[0] = 0;
					// INVISIBLE, not GONE, keeps the panel's space in the layout while it is
					// hidden.
					setting.sedentaryPanel.setVisibility(View.INVISIBLE);
					setting.sedentaryNote.setVisibility(View.INVISIBLE);
				}
				break;
		}
	}
	
}

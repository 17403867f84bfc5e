/*
 * Routes switch toggles on the device settings screen into the loaded arrays by view id. The three
 * reminder and three alarm switches set flag slot 0 of their row to 1 or 0. The sedentary switch
 * sets sedentarySettings[0] and shows or hides the interval and time range rows.
 */
package net.tortavia.app.ui;

import android.view.View;

import net.velsaro.app.widget.Draw_SwitchButton;
import net.velsaro.app.widget.OnSwitchChangeListener;

import yx.nianjia.com.cnn.R;

class ReminderSwitchListener implements OnSwitchChangeListener {
	
	final DeviceSetting deviceSetting;
	
	ReminderSwitchListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onSwitchChanged(Draw_SwitchButton view, boolean isChecked) {
		// Nothing is recorded until the handler has stored a settings response in settingJson;
		// earlier toggles change only the switch itself.
		if (deviceSetting.settingJson != null) {
			switch (view.getId()) {
			case R.id.device_sb_reminder1:
				if (isChecked) {
					deviceSetting.reminders[0][0] = 1;
				} else {

					deviceSetting.reminders[0][0] = 0;
				}
				break;
			case R.id.device_sb_reminder2:
				if (isChecked) {
					deviceSetting.reminders[1][0] = 1;
				} else {
					deviceSetting.reminders[1][0] = 0;
				}
				break;
			case R.id.device_sb_reminder3:
				if (isChecked) {
					deviceSetting.reminders[2][0] = 1;
				} else {
					deviceSetting.reminders[2][0] = 0;
				}
				break;
			case R.id.device_sb_alarm1:
				if (isChecked) {
					deviceSetting.alarms[0][0] = 1;
				} else {
					deviceSetting.alarms[0][0] = 0;
				}
				break;
			case R.id.device_sb_alarm2:
				if (isChecked) {
					deviceSetting.alarms[1][0] = 1;
				} else {
					deviceSetting.alarms[1][0] = 0;
				}
				break;
			case R.id.device_sb_alarm3:
				if (isChecked) {
					deviceSetting.alarms[2][0] = 1;
				} else {
					deviceSetting.alarms[2][0] = 0;
				}
				break;
			case R.id.device_sb_sedentariness:
				if (isChecked) {
					deviceSetting.sedentarySettings[0] = 1;
					deviceSetting.timeRangeLayout.setVisibility(View.VISIBLE);
					deviceSetting.intervalLayout.setVisibility(View.VISIBLE);
				} else {
					deviceSetting.sedentarySettings[0] = 0;
					// INVISIBLE rather than GONE keeps the hidden rows' space in the layout.
					deviceSetting.intervalLayout.setVisibility(View.INVISIBLE);
					deviceSetting.timeRangeLayout.setVisibility(View.INVISIBLE);
				}
				break;
			}
		}

	}
}

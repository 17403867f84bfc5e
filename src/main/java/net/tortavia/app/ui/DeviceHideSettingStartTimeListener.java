/*
 * Handles the start-time pick. It stores hour and minute on the setting, formats them with
 * AppUtils.formatTime into startSleepTime and shows the result at once. Unlike the end-time
 * listener, it does not compare the pick with the current time.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class DeviceHideSettingStartTimeListener implements
        TimePickerDialog.OnTimeSetListener {
    final /* synthetic */ DeviceHideSetting setting;

    DeviceHideSettingStartTimeListener(DeviceHideSetting paramDeviceHideSetting) {
        this.setting = paramDeviceHideSetting;
    }

    public void onTimeSet(TimePicker v, int hourOfDay, int minute) {
        setting.hour = hourOfDay;
        setting.minute = minute;
        setting.startSleepTime = AppUtils.formatTime(setting.hour, setting.minute);
        setting.startTimeView.setText(setting.startSleepTime);
    }
}

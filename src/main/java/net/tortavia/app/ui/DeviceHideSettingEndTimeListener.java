/*
 * Handles the end-time pick. It stores hour and minute on the setting and formats them into
 * stopSleepTime. The new time is shown in stopTimeView only when the combined date and time is not
 * later than now.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;
import net.tellatra.util.DateParser;

class DeviceHideSettingEndTimeListener implements
        TimePickerDialog.OnTimeSetListener {
    final /* synthetic */ DeviceHideSetting setting;

    DeviceHideSettingEndTimeListener(DeviceHideSetting paramDeviceHideSetting) {
        this.setting = paramDeviceHideSetting;
    }

    public void onTimeSet(TimePicker v, int hourOfDay, int minute) {
        setting.hour = hourOfDay;
        setting.minute = minute;
        setting.stopSleepTime = AppUtils.formatTime(setting.hour, setting.minute);
        long l = System.currentTimeMillis();
        // The current text of stopTimeView is joined with the new time plus ":00" seconds and
        // parsed to milliseconds. If that lies in the future, a toast is shown and the view keeps
        // its old text. By then stopSleepTime, hour and minute already hold the new pick.
        if (DateParser.toMillis(setting.stopTimeView.getText() + " " + setting.stopSleepTime + ":00") > l) {
            AppUtils.showShortToastMsg(setting, "开始时间必须小于暂停时间!");
            return;
        }
        setting.stopTimeView.setText(setting.stopSleepTime);
    }
}

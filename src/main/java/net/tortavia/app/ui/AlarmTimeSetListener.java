/*
 * Writes the hour and minute chosen in a time picker dialog into slots 1 and 2 of the settings
 * array of AlarmSetting, then shows them, formatted by AppUtils, in its time view.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class AlarmTimeSetListener
  implements TimePickerDialog.OnTimeSetListener
{
  final AlarmSetting setting;

  AlarmTimeSetListener(AlarmSetting paramAlarmSetting)
  {
    this.setting = paramAlarmSetting;
  }

  public void onTimeSet(TimePicker paramTimePicker, int paramInt1, int paramInt2)
  {
    this.setting.settings[1] = paramInt1;
    this.setting.settings[2] = paramInt2;
    this.setting.timeView.setText(AppUtils.formatTime(paramInt1, paramInt2));
  }
}

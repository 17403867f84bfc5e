/*
 * Stores the hour and minute picked into TizhongRecord's startHour and endMinute and shows them,
 * formatted, in wakeupView.
 */
package net.tortavia.app.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;

class TizhongTimeSetListener
    implements TimePickerDialog.OnTimeSetListener
{

    final TizhongRecord activity;

    TizhongTimeSetListener(TizhongRecord record)
    {
        activity = record;
    }

    @Override
    public void onTimeSet(TimePicker timepicker, int i, int j)
    {
        activity.startHour = i;
        // The same two fields feed formatTime, so the view shows exactly what was stored.
        activity.endMinute = j;
        activity.wakeupView.setText(AppUtils.formatTime(activity.startHour, activity.endMinute));
    }
}

/*
 * Accepts a picked time only if, together with the date shown in recordDateText, it is not in the
 * future. An accepted time updates recordHour, recordMinute and recordTimeText.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;
import net.tellatra.util.DateParser;

class TimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
    final TimePickerClickListener parent;

    TimeSetListener(TimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String dstr = AppUtils.formatTime(hourOfDay, minute);
        long nowMseconds = System.currentTimeMillis();

        // The shown date, the formatted time and seconds of 00 are joined into one string and
        // turned into milliseconds so they can be compared with the current time.
        long selectDateTime = DateParser.toMillis(parent.activity.recordDateText.getText() + " " + dstr + ":00");
        // A future time is rejected with a toast, and the stored hour, minute and displayed time
        // stay unchanged.
        if (selectDateTime > nowMseconds) {
            AppUtils.showShortToastMsg(parent.activity, "不能选择未来的时间");
        } else {
            parent.activity.recordHour = hourOfDay;
            parent.activity.recordMinute = minute;
            parent.activity.recordTimeText.setText(dstr);
        }
    }
}

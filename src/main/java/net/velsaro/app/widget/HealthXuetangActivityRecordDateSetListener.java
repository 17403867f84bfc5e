/*
 * Checks a date chosen for a hand-entered reading against the current time and, if it is not in
 * the future, stores it on the activity and shows it.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;
import net.tellatra.util.DateParser;

class HealthXuetangActivityRecordDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final HealthXuetangActivityRecordDateClickListener parent;

    HealthXuetangActivityRecordDateSetListener(HealthXuetangActivityRecordDateClickListener parent) {
        this.parent = parent;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is 0-based, so adding 1 gives the 1-based month that
        // AppUtils.formatDate and the record fields use.
        String dstr = AppUtils.formatDate(year, month + 1, day);
        long nowMseconds = System.currentTimeMillis();

        // The date is joined with the time already in recordTimeText plus :00, so date and time
        // are checked together; today with a later time is rejected.
        long selectDate = DateParser.toMillis(dstr + " " + parent.activity.recordTimeText.getText() + ":00");
        if (selectDate > nowMseconds) {
            AppUtils.showShortToastMsg(parent.activity, "不能选择未来的时间");
        } else {
            // The fields change only here, so a rejected pick keeps the previous date.
            parent.activity.recordYear = year;
            parent.activity.recordMonth = month + 1;
            parent.activity.recordDay = day;
            parent.activity.recordDateText.setText(dstr);
        }
    }
}

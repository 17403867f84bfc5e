/*
 * Shows the picked date in the activity's dateText and reloads the day data into listHandler
 * through loadDayData.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateFilterSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final DateFilterClickListener parent;

    DateFilterSetListener(DateFilterClickListener parent) {
        this.parent = parent;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so one is added before display, and there is no zero
        // padding: month index 2 with day 5 reads as -3-5.
        parent.activity.dateText.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(day));
        parent.activity.loadDayData("getbgdaydata", 0, parent.activity.listHandler, 1, 0);
    }
}

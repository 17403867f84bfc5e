package net.velsaro.app.widget;

import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

/**
 * Shows the picked day in dateText and loads its readings.
 */
class DateQueryDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final DateQueryClickListener parent;

    DateQueryDateSetListener(DateQueryClickListener parent) {
        this.parent = parent;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        parent.activity.dateText.setText(AppUtils.formatDate(year, month + 1, day));
        parent.activity.refreshDayData(2, parent.activity.dayHandler);
    }
}

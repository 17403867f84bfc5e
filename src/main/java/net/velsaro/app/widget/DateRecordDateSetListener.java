package net.velsaro.app.widget;

import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

/**
 * Takes the picked day as the date of the reading entered by hand.
 */
class DateRecordDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final DateRecordClickListener parent;

    DateRecordDateSetListener(DateRecordClickListener parent) {
        this.parent = parent;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        parent.activity.recordYear = year;
        parent.activity.recordMonth = month + 1;
        parent.activity.recordDay = day;
        parent.activity.recordDateText.setText(AppUtils.formatDate(year, month + 1, day));
    }
}

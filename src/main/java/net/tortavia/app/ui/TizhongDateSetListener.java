/*
 * Copies a date chosen in the picker into TizhongRecord's fields and shows it, formatted, in
 * dateView.
 */
package net.tortavia.app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

class TizhongDateSetListener
    implements DatePickerDialog.OnDateSetListener
{

    final TizhongRecord activity;

    TizhongDateSetListener(TizhongRecord record)
    {
        activity = record;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        activity.year = i;
        // The picker's month is zero-based, so 0 becomes 1 for January.
        activity.month = j + 1;
        activity.day = k;
        activity.dateView.setText(AppUtils.formatDate(activity.year, activity.month, activity.day));
    }
}

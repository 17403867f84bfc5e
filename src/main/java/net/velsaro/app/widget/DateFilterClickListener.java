/*
 * Opens a cancelable date picker preset to today; the date the user picks is handled by
 * DateFilterSetListener, which reloads that day's data.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

import net.velsaro.app.api.DateHelper;

class DateFilterClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    DateFilterClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int year1 = DateHelper.currentField("Y", "now"); // 初始年
        int month1 = DateHelper.currentField("M", "now"); // 初始月
        int day1 = DateHelper.currentField("D", "now"); // 初始日
        // DatePickerDialog counts months from 0 to 11, so the month read from DateHelper is
        // reduced by one here.
        DatePickerDialog dialog = new DatePickerDialog(activity.context, new DateFilterSetListener(this), year1, month1 - 1, day1);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

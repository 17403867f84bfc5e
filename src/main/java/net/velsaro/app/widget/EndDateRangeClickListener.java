/*
 * Clears the activity's dateChosen flag, then opens a date picker titled for the end date and
 * preset to today; the picked date goes to the activity's endDateListener.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class EndDateRangeClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    EndDateRangeClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dateChosen = false;
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH);// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        // Calendar.MONTH is already zero-based, which is what DatePickerDialog expects, so no
        // adjustment is needed.
        DatePickerDialog dialog = new DatePickerDialog(activity, activity.endDateListener, mYear, mMonth, mDay);
        // Not cancelable, so back presses and outside touches cannot close the picker; it is left
        // through its own buttons.
        dialog.setCancelable(false);
        dialog.setTitle("选择结束时间");
        dialog.show();
    }
}

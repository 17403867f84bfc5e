/*
 * Opens a cancellable date picker at the stored record date; the chosen date goes to
 * HealthXuetangActivityRecordDateSetListener.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

class HealthXuetangActivityRecordDateClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    HealthXuetangActivityRecordDateClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // recordMonth is 1-based and the picker is 0-based, so recordMonth 5 opens at index 4.
        DatePickerDialog dialog = new DatePickerDialog(activity, new HealthXuetangActivityRecordDateSetListener(this), activity.recordYear, activity.recordMonth - 1, activity.recordDay);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

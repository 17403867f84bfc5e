/*
 * Opens a cancelable time picker preset to the activity's stored recordHour and recordMinute;
 * TimeSetListener checks the picked time and applies it.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.view.View;

class TimePickerClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    TimePickerClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The final true selects the 24-hour clock.
        TimePickerDialog dialog = new TimePickerDialog(activity, new TimeSetListener(this), activity.recordHour, activity.recordMinute, true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

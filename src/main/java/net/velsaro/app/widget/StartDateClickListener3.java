package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

class StartDateClickListener3 implements View.OnClickListener {
    final HealthXuetangActivity activity;

    StartDateClickListener3(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DatePickerDialog dialog = new DatePickerDialog(activity, new StartDateSetListener(this), activity.recordYear, activity.recordMonth - 1, activity.recordDay);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

/*
 * Asks the activity to load statistics of type 1 when tapped.
 */
package net.velsaro.app.widget;

import android.view.View;

class WeekQueryClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    WeekQueryClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadStatistics(1);
    }
}

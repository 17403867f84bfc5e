/*
 * Asks the activity to load statistics of type 4 when tapped.
 */
package net.velsaro.app.widget;

import android.view.View;

class YearQueryClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    YearQueryClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadStatistics(4);
    }
}

/*
 * Asks the activity to load statistics of type 3 when tapped; the week and year listeners use
 * types 1 and 4.
 */
package net.velsaro.app.widget;

import android.view.View;

class MonthQueryClickListener implements View.OnClickListener {
    final HealthXuetangActivity activity;

    MonthQueryClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadStatistics(3);
        activity.statisticsList.size();
    }
}

/*
 * Item click listener for HealthXuetangActivity. onItemClick has an empty body, so clicking a list
 * item does nothing.
 */
package net.velsaro.app.widget;

import android.view.View;
import android.widget.AdapterView;

class HealthXuetangActivityItemClickListener implements AdapterView.OnItemClickListener {
    final HealthXuetangActivity activity;

    HealthXuetangActivityItemClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

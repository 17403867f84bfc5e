/*
 * Item click listener tied to the activity; onItemClick is empty, so tapping a list item has no
 * effect.
 */
package net.velsaro.app.widget;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final HealthXuetangActivity activity;

    EmptyItemClickListener(HealthXuetangActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
    }
}

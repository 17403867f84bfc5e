/*
 * Item-click listener for MessageOfSystem rows whose onItemClick is empty, so tapping a row
 * triggers nothing from this listener.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项选择回调
 */
class SystemItemClickListener implements AdapterView.OnItemClickListener {
    MessageOfSystem owner = null;

    SystemItemClickListener(MessageOfSystem c) {
        owner = c;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}

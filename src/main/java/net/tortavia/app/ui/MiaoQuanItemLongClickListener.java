/*
 * Long-press listener for MessageOfMiaoQuan rows that takes no action but returns true, so the
 * long press counts as consumed.
 */
package net.tortavia.app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项长按回调
 */
class MiaoQuanItemLongClickListener implements AdapterView.OnItemLongClickListener {
    MessageOfMiaoQuan owner = null;

    MiaoQuanItemLongClickListener(MessageOfMiaoQuan c) {
        owner = c;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        return true;
    }
}

/*
 * Long-press handler for MessageOfMy rows. It records the pressed row in selectedMessage and
 * selectedPosition, vibrates for 200 ms, and shows a one-item delete dialog. Choosing the item
 * starts the delete through MyDeleteDialogListener. MyMessageResultHandler later removes the row
 * at the saved position.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import net.velsaro.app.bean.Message2;

import yx.nianjia.com.cnn.R;

/**
 * 列表项长按回调
 */
class MyItemLongClickListener implements AdapterView.OnItemLongClickListener {
    MessageOfMy owner = null;

    MyItemLongClickListener(MessageOfMy c) {
        owner = c;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        Message2 msg = null;

        msg = owner.adapter.getItem(position);

        // selectedMessage is assigned before the null check. A null row therefore clears the
        // earlier selection and returns false, leaving the long press unconsumed.
        owner.selectedMessage = msg;

        if (msg == null) {
            return false;
        }

        {
            owner.selectedPosition = position;
            Vibrator mVibrator = (Vibrator) owner.context
                    .getSystemService(Context.VIBRATOR_SERVICE);
            mVibrator.vibrate(200L);
            String[] items = {owner.getString(R.string.delete)};
            new AlertDialog.Builder(owner.context)
                    .setItems(items, new MyDeleteDialogListener(
                            this)).show();
        }

        return true;
    }
}

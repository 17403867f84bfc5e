/*
 * Handles a long press on a message row: it stores the message and its position on the fragment,
 * vibrates for 200 ms, and shows a one-item menu whose delete choice runs MessageOfMyDeleteTask
 * through MessageDeleteDialogListener.
 */
package net.lorlarel.fragment;

import android.app.AlertDialog;
import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import yx.nianjia.com.cnn.R;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageOfMy fragment;

    MessageItemLongClickListener(MessageOfMy fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is stored on the fragment, where MessageOfMyDeleteTask reads the message and
        // the handler reads its position.
        fragment.selectedMessage=fragment.adapter.getItem(position);
        // With no item the press is reported as unhandled, and selectedPosition keeps its old
        // value.
        if (fragment.selectedMessage == null) {
            return false;
        }else{
            fragment.selectedPosition = position;
            Vibrator vibrator = (Vibrator) fragment.context.getSystemService(
                Service.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            
            String[] items = new String[] { fragment.getString(R.string.delete)};
            new AlertDialog.Builder(fragment.context)
            .setItems(items, new MessageDeleteDialogListener(this)).show();
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}

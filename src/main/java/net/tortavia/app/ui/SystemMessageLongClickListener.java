/*
 * On a long press of a SystemMessage row, records the row's item and position on the activity,
 * vibrates for 200 ms and shows a one-entry delete dialog. Choosing that entry starts the delete.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import yx.nianjia.com.cnn.R;

class SystemMessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final SystemMessage owner;

    SystemMessageLongClickListener(final SystemMessage outer) {
        owner = outer;
    }
    
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		boolean res = false;
		// selectedMessage is assigned before the null check, so a null item also clears any
		// earlier selection and the press is reported as unhandled.
		owner.selectedMessage = owner.adapter.getItem(position);
		if (owner.selectedMessage == null) {
			return res;
		} else {
			res = true;
		}
		owner.selectedPosition = position;

		Vibrator vibrator = (Vibrator) owner.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
		// The selection must be stored before the dialog shows, because SystemMessageDeleteTask
		// reads selectedMessage from the activity later.
		String[] items = new String[] { owner.getString(R.string.delete) };
		new AlertDialog.Builder(owner)
				.setItems(items, new SystemMessageDeleteListener(this))
				.show();
		return res;
	}
}

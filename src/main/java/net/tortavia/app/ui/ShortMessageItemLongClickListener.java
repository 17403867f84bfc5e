/*
 * Shows a one-item delete dialog on the parent activity for a long-pressed message and passes the
 * message's adapter id on.
 */
package net.tortavia.app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import yx.nianjia.com.cnn.R;

class ShortMessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ShortMessageNew shortMessage;
	
	ShortMessageItemLongClickListener(ShortMessageNew shortMessage) {
		this.shortMessage = shortMessage;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, final long id) {
		String[] items = {shortMessage.getString(R.string.delete)};
		new AlertDialog.Builder(shortMessage.getParent()).setItems(items, new ShortMessageDeleteDialogListener(this, id)).show();
		// Returning true consumes the long press, so no ordinary item click follows.
		return true;
	}

}

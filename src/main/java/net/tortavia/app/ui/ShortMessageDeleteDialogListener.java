/*
 * Once the one-item dialog is tapped, starts the delete for the message whose adapter id was
 * captured at the long press. which is not checked.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class ShortMessageDeleteDialogListener implements DialogInterface.OnClickListener {

	final ShortMessageItemLongClickListener longClickListener;
	private final long id;
	
	ShortMessageDeleteDialogListener(ShortMessageItemLongClickListener longClickListener, long id) {
		this.longClickListener = longClickListener;
		this.id = id;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ShortMessageDeleteThread(this, id).start();
	}

}

/*
 * Confirm button of the delete dialog: it starts a background thread that sends the delete request
 * for the record id captured here.
 */
package net.velsaro.app.widget;

import android.content.DialogInterface;

class SportsDeleteConfirmListener implements DialogInterface.OnClickListener {
	final SportsItemLongClickListener owner;
	private final int id;

	SportsDeleteConfirmListener(SportsItemLongClickListener sportsItemLongClickListener, int id) {
		this.owner = sportsItemLongClickListener;
		this.id = id;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		new Thread(new SportsDeleteRunnable(this, id)).start();
	}
}

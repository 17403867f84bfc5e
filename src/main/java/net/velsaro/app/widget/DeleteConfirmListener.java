/*
 * Runs when the delete dialog's positive button is pressed and starts a new thread with
 * DeleteRequestRunnable, keeping the network request off the UI thread.
 */
package net.velsaro.app.widget;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final SportItemLongClickListener owner;
	private final int recordId;

	DeleteConfirmListener(SportItemLongClickListener owner, int recordId) {
		this.owner = owner;
		this.recordId = recordId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new DeleteRequestRunnable(this, recordId)).start();
	}

}

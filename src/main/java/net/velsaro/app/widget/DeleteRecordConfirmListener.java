/*
 * Confirms a record deletion by starting a DeleteRecordRequestRunnable on a new thread for the
 * stored id, keeping the request off the UI thread.
 */
package net.velsaro.app.widget;

import android.content.DialogInterface;

class DeleteRecordConfirmListener implements DialogInterface.OnClickListener {
	final HistoryItemLongClickListener itemLongClickListener;
	private final int id;
	
	DeleteRecordConfirmListener(HistoryItemLongClickListener historyitemlongclick,int id1) {
		super();
		this.itemLongClickListener = historyitemlongclick;
		this.id = id1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Thread t = new Thread(new DeleteRecordRequestRunnable(this,this.id));
		t.start();
	}
}

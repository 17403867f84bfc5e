/*
 * Dialog item listener that starts a MyDeleteTask for the MessageOfMy behind its long-click
 * listener, whichever item is chosen.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class MyDeleteDialogListener implements DialogInterface.OnClickListener {
	MyItemLongClickListener owner = null;

	MyDeleteDialogListener(MyItemLongClickListener c) {
		owner = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new MyDeleteTask(owner.owner).execute();
	}

}

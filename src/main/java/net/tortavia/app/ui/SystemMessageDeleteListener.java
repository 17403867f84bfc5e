/*
 * Handles the choice in the long-press dialog by starting a SystemMessageDeleteTask for the
 * SystemMessage screen behind the long-click listener.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SystemMessageDeleteListener implements android.content.DialogInterface.OnClickListener {
	final SystemMessageLongClickListener owner;

	SystemMessageDeleteListener(final SystemMessageLongClickListener outer) {
		this.owner = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// owner.owner steps from the long-click listener to its SystemMessage activity.
		new SystemMessageDeleteTask(owner.owner).execute();
	}
}

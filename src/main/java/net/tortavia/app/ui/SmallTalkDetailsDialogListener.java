/*
 * Dialog click listener for SmallTaklDetails whose onClick ignores every button and never reads
 * the stored details.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SmallTalkDetailsDialogListener implements android.content.DialogInterface.OnClickListener {
	
	final SmallTaklDetails details;

	SmallTalkDetailsDialogListener(final SmallTaklDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}

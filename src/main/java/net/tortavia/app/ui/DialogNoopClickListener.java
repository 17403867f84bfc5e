/*
 * Dialog click listener that takes no action for any which value.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DialogNoopClickListener implements DialogInterface.OnClickListener {
	final FriendSterjieshao host;
	DialogNoopClickListener(FriendSterjieshao host) {
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}

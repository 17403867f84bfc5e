/*
 * Confirms the clear action by calling refreshData on the message activity and setting its
 * msgChanged flag. ReturnResultClickListener later passes that flag back as the msgchanged result
 * extra.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class ClearMessagesConfirmListener implements DialogInterface.OnClickListener {
	final ClearMessagesClickListener owner;
	
	ClearMessagesConfirmListener(ClearMessagesClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.refreshData();
		owner.owner.msgChanged = true;
	}
}

/*
 * Takes focus away from the activity's comment input each time the dialog is shown, so any
 * focus-change listener on it sees the loss.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SmallTaklDetailsDialogShowListener implements DialogInterface.OnShowListener {

	final SmallTaklDetails activity;

	SmallTaklDetailsDialogShowListener(SmallTaklDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		activity.commentInput.clearFocus();
	}

}

/*
 * Cancelling the submit progress dialog cancels the running SubmitProfileTask with interruption
 * allowed.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SubmitProfileCancelListener implements DialogInterface.OnCancelListener {
	final SubmitProfileTask submitTask;

	SubmitProfileCancelListener(final SubmitProfileTask task) {
		submitTask = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		submitTask.cancel(true);
	}
}

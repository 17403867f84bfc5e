/*
 * Cancelling the submit progress dialog calls cancel(true) on the SubmitFriendTask, so AsyncTask
 * runs onCancelled instead of onPostExecute.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final SubmitFriendTask host;
	ProgressCancelListener(SubmitFriendTask host) {
		this.host = host;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		host.cancel(true);
	}
	
}

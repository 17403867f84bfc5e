/*
 * Cancel listener for a profile page dialog that does nothing, so cancelling only closes the
 * dialog.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {
	final EditMyProfile profilePage;

	EmptyCancelListener(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}

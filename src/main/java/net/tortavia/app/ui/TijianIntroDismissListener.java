/*
 * Dialog button handler that closes the dialog and turns the TijianIntro cancelButton back on.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class TijianIntroDismissListener implements android.content.DialogInterface.OnClickListener {
	final TijianIntro owner;

	TijianIntroDismissListener(final TijianIntro outer) {
		owner = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.cancelButton.setEnabled(true);
	}
}

/*
 * Dialog button handler that closes the dialog first, then calls cancelYuyue on the TijianIntro
 * screen.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class TijianIntroConfirmListener implements android.content.DialogInterface.OnClickListener {
	final TijianIntro owner;

	TijianIntroConfirmListener(final TijianIntro outer) {
		owner = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.cancelYuyue();
	}
}

/*
 * Dialog button listener that does nothing, so the button only closes the dialog.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class MyFamilyNoOpDialogListener implements DialogInterface.OnClickListener {

	final MyFamily family;

	MyFamilyNoOpDialogListener(MyFamily family) {
		this.family = family;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}

}

/*
 * Dialog button listener for the hidden-settings screen that just dismisses the dialog and changes
 * nothing else.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DialogDismissListener implements
		DialogInterface.OnClickListener {
	
	final DeviceHideSetting hideSetting;
	
	DialogDismissListener(DeviceHideSetting setting){
		hideSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

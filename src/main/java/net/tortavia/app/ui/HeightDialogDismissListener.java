/*
 * Dialog button listener on the device settings screen that only closes the height dialog.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class HeightDialogDismissListener implements
		DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	HeightDialogDismissListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

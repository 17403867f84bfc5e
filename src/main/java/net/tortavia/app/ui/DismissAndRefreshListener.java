/*
 * Dialog button listener that dismisses the dialog first and then calls the device settings
 * screen's refresh method.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	DismissAndRefreshListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		deviceSetting.refresh();
	}
}

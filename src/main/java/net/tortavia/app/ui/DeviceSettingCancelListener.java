/*
 * Dialog button listener for the device settings screen that only dismisses the dialog and leaves
 * every setting unchanged.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceSettingCancelListener implements
		DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	DeviceSettingCancelListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

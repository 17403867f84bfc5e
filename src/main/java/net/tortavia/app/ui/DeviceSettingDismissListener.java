/*
 * Dialog button listener for the device settings screen whose only effect is to dismiss the dialog
 * it belongs to.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceSettingDismissListener implements DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	DeviceSettingDismissListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Dialog button listener on the device settings screen that closes its dialog without touching any
 * loaded value.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceSettingDialogDismissListener implements
		DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	DeviceSettingDialogDismissListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

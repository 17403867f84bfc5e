/*
 * On confirming the height dialog, shows and stores the picked height, using 170 cm when it is 0,
 * then asks the handler to recompute the stride.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.os.Message;

class DeviceSettingHeightDialogConfirmListener implements
		DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	DeviceSettingHeightDialogConfirmListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message msg = new Message();
		msg.what = 1898;
		int height = deviceSetting.picker.getHeight();
		if (height == 0) {
			height = 170;
		}
		deviceSetting.heightView.setText(height + "cm");
		deviceSetting.picker.setHeight(height);

		// Message 1898 is sent after setHeight, so the handler derives the stride from the new
		// height.
		deviceSetting.handler.sendMessage(msg);
	}
}

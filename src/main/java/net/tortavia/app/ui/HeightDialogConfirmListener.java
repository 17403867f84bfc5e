/*
 * Confirms the height dialog on the hidden-settings screen. The user's height is shown and stored,
 * with 170 cm used when it is 0, and then message 1898 goes to that screen's handler.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;
import android.os.Message;

class HeightDialogConfirmListener implements
		DialogInterface.OnClickListener {
	
	final DeviceHideSetting hideSetting;

	HeightDialogConfirmListener(DeviceHideSetting setting) {
		hideSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message msg = new Message();
		msg.what = 1898;
		int height = hideSetting.user.getHeight();
		if (height == 0) {
			height = 170;
		}
		hideSetting.heightView.setText(height + "cm");
		hideSetting.user.setHeight(height);

		hideSetting.handler.sendMessage(msg);
	}
}

/*
 * On confirm, shows the interval that MinutesPickerListener already wrote into
 * sedentarySettings[1], followed by the minutes suffix.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class MinutesDialogConfirmListener implements
		DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	MinutesDialogConfirmListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int minutes = deviceSetting.sedentarySettings[1];
		deviceSetting.minuteView.setText(minutes + "分钟");
	}
}

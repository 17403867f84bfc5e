/*
 * On confirming the step target dialog, shows the picker's target with the steps suffix and stores
 * it, falling back to 10000 steps when it is 0.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class TargetDialogConfirmListener implements
		DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	TargetDialogConfirmListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int items = 0;
		if (deviceSetting.picker.getTarget() == 0) {
			items = 10000;
		} else {
			items = deviceSetting.picker.getTarget();
		}
		deviceSetting.targetView.setText(items + "步");
		deviceSetting.picker.setTarget(items);
	}
}

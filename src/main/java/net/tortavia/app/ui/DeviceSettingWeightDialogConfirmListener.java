/*
 * On confirming the weight dialog, shows the picked weight in kilograms and stores it back, with
 * 60 kg used when the picker value is 0.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceSettingWeightDialogConfirmListener implements
		DialogInterface.OnClickListener {
	
	final DeviceSetting deviceSetting;
	
	DeviceSettingWeightDialogConfirmListener(DeviceSetting setting){
		deviceSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int weight = deviceSetting.picker.getWeight();
		if (weight == 0) {
			weight = 60;
		}
		deviceSetting.weightView.setText(weight + "kg");
		deviceSetting.picker.setWeight(weight);

	}
}

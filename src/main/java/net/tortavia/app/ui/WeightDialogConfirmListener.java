/*
 * Confirms the weight dialog on the hidden-settings screen, showing the user's weight in kilograms
 * and storing it, with 60 kg used when it is 0.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class WeightDialogConfirmListener implements
		DialogInterface.OnClickListener {
	
	final DeviceHideSetting hideSetting;
	
	WeightDialogConfirmListener(DeviceHideSetting setting){
		hideSetting = setting;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int weight = hideSetting.user.getWeight();
		if (weight == 0) {
			weight = 60;
		}
		hideSetting.weightView.setText(weight + "kg");
		hideSetting.user.setWeight(weight);

	}
}

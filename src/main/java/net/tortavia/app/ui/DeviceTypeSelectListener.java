/*
 * Dialog click listener that shows the chosen type name and stores the id of the deviceTypes entry
 * at the same index as deviceType.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class DeviceTypeSelectListener implements DialogInterface.OnClickListener {
	
	final AddDevice device;

    DeviceTypeSelectListener(AddDevice device2) {
		this.device = device2;
	}

	public void onClick(DialogInterface dialog, int which) {
		device.typeView.setText(device.typeNames[which]);
		device.deviceType = device.deviceTypes.optJSONObject(which).optInt("id");
	}
	
}

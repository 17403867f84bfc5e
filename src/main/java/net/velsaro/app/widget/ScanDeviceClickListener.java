/*
 * Starts a device connection, but only while connectState is 0.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

class ScanDeviceClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	ScanDeviceClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(this.activity.connectState == 0) {
			// With no saved address, ScanBleActivity is opened with request code 4 and deviceName
			// passed as "redname".
			if(this.activity.deviceAddress.isEmpty()) {
				Intent intent = new Intent();
				intent.setClass(this.activity, ScanBleActivity.class);
				intent.putExtra("redname", this.activity.deviceName);
				this.activity.startActivityForResult(intent, 4);
			}else {
				this.activity.bleService.connect(this.activity.deviceAddress);
				// 1 marks connecting, so further clicks are ignored until a broadcast sets 0 or 2.
				this.activity.connectState = 1;
			}
		}
	}
}

/*
 * One click handler for the scan and back buttons, matched by object identity. Scan asks to turn
 * Bluetooth on with request code 3 if the adapter is off, and otherwise toggles scanning. Back
 * finishes the activity, and other views do nothing.
 */
package net.tortavia.app;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

class ScanBleClickListener implements View.OnClickListener {
	private final ScanBleActivity activity;
	ScanBleClickListener(ScanBleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(v==activity.scanButton){
			if (!activity.bluetoothAdapter.isEnabled()) {
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				activity.startActivityForResult(enableBtIntent, 3);
			} else {
				activity.toggleScan();
			}
		}else if (v == activity.backButton) {
			activity.finish();
		}
	}
}

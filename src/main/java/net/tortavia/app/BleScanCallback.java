/*
 * Turns each LE scan result into an AddDeviceTask run through runOnUiThread, so list changes
 * happen on the UI thread; RSSI and scan record are not read.
 */
package net.tortavia.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class BleScanCallback implements BluetoothAdapter.LeScanCallback {
	final ScanBleActivity activity;

	BleScanCallback(final ScanBleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeScan(final BluetoothDevice device, int rssi,
			byte[] scanRecord) {
		activity.runOnUiThread(new AddDeviceTask(this, device));
	}
}

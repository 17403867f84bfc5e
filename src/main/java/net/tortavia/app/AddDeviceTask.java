/*
 * Adds one scanned device to the scanning activity's list as a Doc holding its name and address,
 * skipping addresses the activity already contains, then refreshes the adapter; BleScanCallback
 * runs it on the UI thread.
 */
package net.tortavia.app;

import android.bluetooth.BluetoothDevice;

import net.velsaro.app.api.Doc;

class AddDeviceTask implements Runnable {
	private final BluetoothDevice device;
	final BleScanCallback scanCallback;

	AddDeviceTask(BleScanCallback scanCallback, BluetoothDevice device) {
		this.scanCallback = scanCallback;
		this.device = device;
	}

	@Override
	public void run() {
		String name = device.getName();
		System.out.println("添加设备:" + name);
		if (!scanCallback.activity.containsDevice(device.getAddress())) {
			Doc doc = new Doc();
			doc.put("name", device.getName());
			doc.put("address", device.getAddress());
			scanCallback.activity.devices.add(doc);
			scanCallback.activity.deviceAdapter.notifyDataSetChanged();
		}
	}
}

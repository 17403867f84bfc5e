/*
 * Connects bleClient to the first scanned LE device with the expected name while not yet
 * connected. connected is set first, so further matches during the same scan are skipped.
 */
package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

class XuetangScanCallback implements BluetoothAdapter.LeScanCallback {
	final FragmentXuetang xuetangFragment;

	XuetangScanCallback(FragmentXuetang xuetang) {
		this.xuetangFragment = xuetang;
	}

	/*
	 * 筛选符合条件的设备
	 */
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// getName may return null; comparing from the constant side keeps that from throwing.
		String szName = device.getName();

		if ((!xuetangFragment.connected) && ("BF4030".equals(szName))) {
			Log.i("", szName + "|" + device.getAddress());
			xuetangFragment.connected = true;
			xuetangFragment.bleClient.connect(device.getAddress());

		}
	}
}

/*
 * Watches BLE scan results for the device whose address equals the fragment's lastAddress, and
 * connects bleClient to it while no connection has been flagged.
 */
package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

class TizhongBleScanCallback implements BluetoothAdapter.LeScanCallback {
	final FragmentTizhong tizhong;

	TizhongBleScanCallback(FragmentTizhong dataTizhong) {
		this.tizhong = dataTizhong;
	}

	@Override
	public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
		String name = bluetoothDevice.getName();
		String address = bluetoothDevice.getAddress();
		if (!tizhong.connected && tizhong.lastAddress.equals(address)) {
			Log.i("", name + "|" + bluetoothDevice.getAddress());
			// The flag is set before connect, so later scan results for the same address do not
			// start a second connection.
			tizhong.connected = true;
			tizhong.bleClient.connect(address);
		}
	}
}

/*
 * Connects bleClient to the first scanned LE device whose name matches the expected blood pressure
 * module. connected is set before connecting, so later matching hits during the scan are ignored.
 */
package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

class BpScanCallback implements BluetoothAdapter.LeScanCallback {
	final HealthBloodPressure pressure;

	BpScanCallback(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	/*
	 * 筛选符合条件的设备
	 */
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// getName can return null for unnamed devices; comparing from the constant side then just
		// fails instead of throwing.
		String szName = device.getName();

		if ((!pressure.connected)
				&& ("SZLSD SPPLE Module".equals(szName))) {
			Log.i("", szName + "|" + device.getAddress());
			pressure.connected = true;
			pressure.bleClient.connect(device.getAddress());

		}
	}
}

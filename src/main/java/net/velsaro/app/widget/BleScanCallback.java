/*
 * Connects, through the fragment's bleHelper, to the first scanned device whose name matches one
 * module name exactly.
 */
package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

class BleScanCallback implements BluetoothAdapter.LeScanCallback {
	
	final FragmentBloodPressure fragment;
	
	BleScanCallback(FragmentBloodPressure f)
	{
		super();
		fragment = f;
	}
	
	public void onLeScan(final BluetoothDevice device, int rssi,
			byte[] scanRecord) {

		String strTestName = device.getName();

		// Once a connection attempt has started, later scan results are ignored.
		if (fragment.scanning)
			return;

		if (!"SZLSD SPPLE Module".equals(strTestName))
			return;

		Log.i("", strTestName + "|" + device.getAddress());
		
		// Set before connecting, so repeated callbacks for the same device do not connect again.
		fragment.scanning = true;
		fragment.bleHelper.connect(device.getAddress());
	}
}

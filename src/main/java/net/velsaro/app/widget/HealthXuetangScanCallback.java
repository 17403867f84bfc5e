/*
 * Scan callback that connects to the first device named BF4030. deviceFound is set before
 * connecting, so later scan results are ignored while it stays true.
 */
package net.velsaro.app.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

class HealthXuetangScanCallback implements BluetoothAdapter.LeScanCallback {
    final HealthXuetang xuetang;

    HealthXuetangScanCallback(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        if(!this.xuetang.deviceFound && "BF4030".equals(name)) {
            Log.i("", name + "|" + device.getAddress());
            this.xuetang.deviceFound = true;
            this.xuetang.bleService.connect(device.getAddress());
        }

    }
}

/*
 * Turns GATT events into BluetoothLeService state and broadcasts. A connection starts service
 * discovery, and discovery sets up the characteristics. Read results and notifications share one
 * data action.
 */
package com.veltedor.lib.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

class ServiceGattCallback extends BluetoothGattCallback {

    final BluetoothLeService service;
    ServiceGattCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

        Log.i("Lam", "onConnectionStateChange");
        // The status argument is ignored; only newState chooses the branch.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.connectionState = BluetoothProfile.STATE_CONNECTED;
            // Update status
            service.broadcastAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
            Log.i("Lam", "Connected to GATT server.");
            // Attempts to discover services after successful connection.

            Log.i("Lam", "Attempting to start service discovery:" + service.gatt.discoverServices());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            Log.i("Lam", "Disconnected from GATT server.");
            service.broadcastAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        }
    }


    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {

        // Upon discovery, set up the characteristics
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Goes through getSupportedGattServices, which returns null if the service's gatt has
            // been cleared.
            service.displayGattServices(service.getSupportedGattServices());
        } else {
            Log.w("Lam", "onServicesDiscovered received: " + status);
        }
    }


    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {
        // Notifications reuse the read action, so receivers cannot tell the two apart.
        service.broadcastCharacteristic("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
    }



    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {
        // Failed reads are dropped with no broadcast and no log.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.i("Lam", "onCharacteristicRead successful");
            service.broadcastCharacteristic("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi,
                                 int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        // A reading of 0 leaves the last stored value in place.
        if(rssi != 0) {
            BluetoothLeService.rssi = rssi;
        }
    }

}//End of ServiceGattCallback

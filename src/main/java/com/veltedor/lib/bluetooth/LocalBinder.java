/*
 * Binder returned by onBind; it holds the service instance for callers in the same process.
 */
package com.veltedor.lib.bluetooth;

import android.os.Binder;

public class LocalBinder extends Binder {
    final BluetoothLeService service;
    public LocalBinder(BluetoothLeService service) {
        this.service = service;
    }
}

/*
 * Runnable that stops the LE scan using leScanCallback, sets scanState to 2 and refreshes the
 * connection display.
 */
package net.velsaro.app.widget;

class HealthXuetangStopScanTask implements Runnable {
    final HealthXuetang xuetang;

    HealthXuetangStopScanTask(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void run() {
        this.xuetang.bluetoothAdapter.stopLeScan(this.xuetang.leScanCallback);
        this.xuetang.scanState = 2;
        this.xuetang.updateConnectState();
    }
}

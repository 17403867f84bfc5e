/*
 * Stops the LE scan started with the same scanCallback instance, marks scanState as 2 and
 * refreshes the status text.
 */
package net.velsaro.app.widget;

class BpScanStopRunnable implements Runnable {
	final HealthBloodPressure pressure;

	BpScanStopRunnable(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	@Override
	public void run() {
		pressure.bluetoothAdapter.stopLeScan(pressure.scanCallback);
		pressure.scanState = 2;
		pressure.updateStateText();
	}
}

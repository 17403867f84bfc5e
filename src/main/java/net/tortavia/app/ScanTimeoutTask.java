/*
 * Stops the LE scan with the same callback that started it, sets state to 2 and refreshes the
 * button text.
 */
package net.tortavia.app;

class ScanTimeoutTask implements Runnable {
	private final ScanBleActivity activity;
	ScanTimeoutTask(ScanBleActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
		activity.state = 2;
		activity.updateButtonText();
	}
}

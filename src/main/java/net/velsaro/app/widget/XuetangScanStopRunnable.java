/*
 * Stops the LE scan started with scanCallback, sets scanState to 2 and refreshes the state text.
 * Stopping needs the same callback instance that started the scan.
 */
package net.velsaro.app.widget;

class XuetangScanStopRunnable implements Runnable {
	final FragmentXuetang xuetangFragment;

	XuetangScanStopRunnable(FragmentXuetang xuetang) {
		this.xuetangFragment = xuetang;
	}

	@Override
	public void run() {
		xuetangFragment.bluetoothAdapter.stopLeScan(xuetangFragment.scanCallback);
		xuetangFragment.scanState = 2;
		xuetangFragment.updateStateText();
	}
}

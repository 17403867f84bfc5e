/*
 * Ends the fragment's LE scan using the same callback object that started it, sets scanState to 2
 * and refreshes the status text.
 */
package net.velsaro.app.widget;

class StopScanRunnable implements Runnable
{
	final FragmentBloodPressure fragment;
	
	StopScanRunnable(FragmentBloodPressure f)
	{
		super();
		fragment = f;
	}
	
	public void run() {
		fragment.bluetoothAdapter.stopLeScan(fragment.scanCallback);
		fragment.scanState = 2;
		fragment.updateStatusText();
	}
}

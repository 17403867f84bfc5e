/*
 * Pulling the scan list down asks the user to turn Bluetooth on when the adapter is off, and
 * otherwise calls toggleScan(). Pulling up only prints a trace line.
 */
package net.tortavia.app;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener {
	private final ScanBleActivity activity;
	ListRefreshListener(ScanBleActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        System.out.println("下拉");
        // Uses request code 3, the same code ScanBleClickListener uses, so the activity gets one
        // result code from both paths.
        if (!activity.bluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			activity.startActivityForResult(enableBtIntent, 3);
		} else {
			activity.toggleScan();
		}
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        System.out.println("上扬");
    }
}

/*
 * Whatever a message's what value is, it ends the pull-down refresh and dismisses the loading
 * dialog if there is one; the switch has only a default branch.
 */
package net.tortavia.app;

import android.os.Handler;
import android.os.Message;

class ScanBleHandler extends Handler {
	final ScanBleActivity activity;

	ScanBleHandler(ScanBleActivity paramShebeiActivity) {
		this.activity = paramShebeiActivity;
	}

	public void handleMessage(Message msg) {
		this.activity.pullToRefreshListView.onPullDownRefreshComplete();
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
			this.activity.progressDialog.cancel();
		}
		switch (msg.what) {
		default:
			break;
		}
	}
}

/*
 * Click handler that disconnects the activity's BLE client and opens ScanBleActivity for a result
 * with request code 4. The activity's redName is passed as the "redname" extra.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

/** 点击扫描附近设备   */
class HealthXuetangActivityScanClickListener implements android.view.View.OnClickListener {
	final HealthXuetangActivity activity;

	HealthXuetangActivityScanClickListener(HealthXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.bleClient.disconnect();
		android.content.Intent intent = new Intent();
		intent.setClass(activity, ScanBleActivity.class);
		intent.putExtra("redname", activity.redName);
		activity.startActivityForResult(intent, 4);
	}
}

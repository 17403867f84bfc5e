/*
 * Disconnects the current BLE device and opens ScanBleActivity with the fragment's deviceType as
 * the redname extra, expecting a result under request code 4.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

class TizhongScanClickListener implements View.OnClickListener {
	final FragmentTizhong tizhong;

	TizhongScanClickListener(FragmentTizhong dataTizhong) {
		this.tizhong = dataTizhong;
	}

	@Override
	public void onClick(View paramView) {
		tizhong.bleClient.disconnect();
		Intent intent = new Intent();
		intent.setClass(tizhong.context, ScanBleActivity.class);
		intent.putExtra("redname", tizhong.deviceType);
		tizhong.startActivityForResult(intent, 4);
	}
}

/*
 * Drops the current Bluetooth connection and opens ScanBleActivity to choose a device. It passes
 * redName, and HealthBloodPressure gets the result under request code 4.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

class BpScanClickListener implements View.OnClickListener {
	final HealthBloodPressure pressure;

	BpScanClickListener(HealthBloodPressure pressure) {
		this.pressure = pressure;
	}

	@Override
	public void onClick(View view) {
		pressure.bleClient.disconnect();
		Intent intent = new Intent();
		intent.setClass(pressure, ScanBleActivity.class);
		intent.putExtra("redname", pressure.redName);
		pressure.startActivityForResult(intent, 4);
	}

}

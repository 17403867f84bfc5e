/*
 * Disconnects the band first, then opens ScanBleActivity with redName as the redname extra and
 * waits for its result.
 */
package net.velsaro.app.widget;

import android.content.Intent;
import android.view.View;

import net.tortavia.app.ScanBleActivity;

class ScanBleClickListener implements View.OnClickListener {

	final HealthSports sports;

	ScanBleClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View view) {
		sports.bandManager.disconnect();
		Intent scanIntent = new Intent();
		scanIntent.setClass(sports, ScanBleActivity.class);
		scanIntent.putExtra("redname", sports.redName);
		// Request code 4 identifies this scan when the result returns to HealthSports'
		// onActivityResult.
		sports.startActivityForResult(scanIntent, 4);
	}

}

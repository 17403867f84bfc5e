/*
 * Jumps the blood pressure pager to the day picked in a list dialog.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class BloodPressureDialogListener implements DialogInterface.OnClickListener {

	final BloodPressure pressure;

	BloodPressureDialogListener(BloodPressure pressure) {
		this.pressure = pressure;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Rows run newest first and pages oldest first; with 7 labels, row 0 maps to page 6.
		// Nothing happens before the adapter exists or when that page is already shown.
		if (pressure.pagerAdapter != null && pressure.pager.getCurrentItem() != pressure.dateLabels.length - 1 - which) 
			pressure.pager.setCurrentItem(pressure.dateLabels.length - 1 - which);
	}
}

/*
 * Stores the time-of-day row picked in a list dialog as the record's time type and shows its
 * label.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class BloodGlucoseRecordTypeListener implements DialogInterface.OnClickListener {

	final BloodGlucoseRecord record;

	BloodGlucoseRecordTypeListener(BloodGlucoseRecord record) {
		this.record = record;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the row index, so it must lie within timeLabels; the loader sends this same
		// value as time_type.
		record.timeType = which;
		record.timeView.setText(record.timeLabels[record.timeType]);
	}
}

/*
 * Stores the sleep quality chosen in a list dialog and shows its label.
 */
package net.tortavia.app.ui;

import android.content.DialogInterface;

class SleepRecordTypeListener implements DialogInterface.OnClickListener {
	final SleepRecord record;

	SleepRecordTypeListener(final SleepRecord record) {
		this.record = record;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		record.qualityIndex = which;
		// which must be a valid index into qualityOptions.
		record.qualityView.setText(record.qualityOptions[record.qualityIndex]);
	}
}

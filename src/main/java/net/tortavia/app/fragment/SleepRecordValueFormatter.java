/*
 * Shows the label at the picker's value index instead of the number, so the picker's range must
 * stay within the labels array.
 */
package net.tortavia.app.fragment;

import android.widget.NumberPicker;

class SleepRecordValueFormatter implements NumberPicker.Formatter {

	private final SleepRecordFragment owner;
	private final String[] labels;

	SleepRecordValueFormatter(SleepRecordFragment owner, String[] labels) {
		this.owner = owner;
		this.labels = labels;
	}

	@Override
	public String format(int value) {
		return labels[value];
	}
}

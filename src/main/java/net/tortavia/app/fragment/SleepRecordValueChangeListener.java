/*
 * Keeps the sleep-hours choice in step with the picker: newVal indexes labels, and that label is
 * stored in sleepHours, shown with an h suffix and turned into duration text by evaluateSleep.
 */
package net.tortavia.app.fragment;

import android.widget.NumberPicker;

class SleepRecordValueChangeListener implements NumberPicker.OnValueChangeListener {

	private final SleepRecordFragment owner;
	private final String[] labels;

	SleepRecordValueChangeListener(SleepRecordFragment owner, String[] labels) {
		this.owner = owner;
		this.labels = labels;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.sleepHours = labels[newVal];
		owner.nameView.setText(owner.sleepHours + "h");
		owner.durationView.setText(owner.evaluateSleep(owner.sleepHours));
	}
}

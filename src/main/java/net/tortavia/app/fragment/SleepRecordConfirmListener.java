package net.tortavia.app.fragment;

import android.content.DialogInterface;

class SleepRecordConfirmListener implements DialogInterface.OnClickListener {

	private final SleepRecordFragment owner;

	SleepRecordConfirmListener(SleepRecordFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// An empty or "0" selection falls back to the 8.0 default instead of keeping zero hours.
		if (owner.sleepHours.equals("")
				|| owner.sleepHours.equals("0")) {
			owner.nameView.setText("8.0h");
			owner.durationView.setText(owner.evaluateSleep("7"));
			owner.sleepHours = "8.0";
		} else {
			owner.nameView.setText(owner.sleepHours + "h");
			owner.durationView.setText(owner.evaluateSleep(owner.sleepHours));
		}
	}

}

package net.velsaro.app.widget;

import android.content.DialogInterface;

/**
 * Runs when the pulse picker's button is pressed.
 */
class PulseConfirmListener implements DialogInterface.OnClickListener {
	final PulseSetClickListener clickListener;

	PulseConfirmListener(PulseSetClickListener pulsesetclicklistener) {
		super();
		this.clickListener = pulsesetclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A heartRate of 0 is treated as never chosen, so the text shows 80, the picker's starting
		// value.
		if (this.clickListener.activity.heartRate == 0) {
			this.clickListener.activity.heartRateText.setText("80");
		} else {
			this.clickListener.activity.heartRateText.setText(new StringBuilder().append(this.clickListener.activity.heartRate).toString());
		}
	}
}

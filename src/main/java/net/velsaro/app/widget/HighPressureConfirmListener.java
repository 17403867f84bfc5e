package net.velsaro.app.widget;

import android.content.DialogInterface;

/**
 * Runs when the picker dialog's button is pressed.
 */
class HighPressureConfirmListener implements DialogInterface.OnClickListener {
	final HighPressureClickListener clickListener;

	HighPressureConfirmListener(
			HighPressureClickListener highpressureclicklistener) {
		super();
		this.clickListener = highpressureclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A highPressure of 0 is treated as never chosen, so the text shows 120, the picker's
		// starting value.
		if (this.clickListener.activity.highPressure == 0) {
			this.clickListener.activity.highPressureText.setText("120");
		} else {
			this.clickListener.activity.highPressureText.setText(new StringBuilder().append(this.clickListener.activity.highPressure).toString());
		}
	}
}

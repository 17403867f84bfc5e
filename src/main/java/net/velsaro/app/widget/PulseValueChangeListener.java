package net.velsaro.app.widget;

import android.widget.NumberPicker;

/**
 * Copies each picker change into heartRate and heartRateText at once, so the values change even if
 * the dialog is cancelled.
 */
class PulseValueChangeListener implements NumberPicker.OnValueChangeListener {
	final PulseSetClickListener clickListener;

	PulseValueChangeListener(PulseSetClickListener pulsesetclicklistener) {
		super();
		this.clickListener = pulsesetclicklistener;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		clickListener.activity.heartRate = newVal;
		clickListener.activity.heartRateText.setText(new StringBuilder().append(this.clickListener.activity.heartRate)
				.toString());
	}
}

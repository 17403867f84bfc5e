package net.velsaro.app.widget;

import android.widget.NumberPicker;

/**
 * Copies each picker change into lowPressure and lowPressureText at once, so cancelling the dialog
 * keeps the last value.
 */
class LowPressureValueChangeListener implements NumberPicker.OnValueChangeListener {
	final LowPressureClickListener clickListener;

	LowPressureValueChangeListener(LowPressureClickListener lowpressureclick) {
		super();
		this.clickListener = lowpressureclick;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		clickListener.activity.lowPressure = newVal;
		clickListener.activity.lowPressureText.setText(new StringBuilder().append(this.clickListener.activity.lowPressure)
				.toString());
	}
}

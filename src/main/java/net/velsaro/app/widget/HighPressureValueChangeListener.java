package net.velsaro.app.widget;

import android.widget.NumberPicker;

/**
 * Copies each picker change into highPressure and highPressureText at once, so the values change
 * even if the dialog is later cancelled.
 */
class HighPressureValueChangeListener implements NumberPicker.OnValueChangeListener {
	final HighPressureClickListener clickListener;

	HighPressureValueChangeListener(HighPressureClickListener highpressureclick) {
		super();
		this.clickListener = highpressureclick;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		clickListener.activity.highPressure = newVal;
		clickListener.activity.highPressureText.setText(new StringBuilder().append(this.clickListener.activity.highPressure)
				.toString());
	}
}

package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Opens a dialog holding a new NumberPicker bounded to 50..150 and starting at 100.
 */
class LowPressureClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	LowPressureClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picker and dialog on the activity are replaced on each click.
		this.activity.numberPicker = new NumberPicker(this.activity.context);
		this.activity.numberPicker.setMinValue(50);
		this.activity.numberPicker.setMaxValue(150);
		this.activity.numberPicker.setValue(100);
		// Values flow into the activity as they change, before the button is pressed.
		this.activity.numberPicker.setOnValueChangedListener(new LowPressureValueChangeListener(this));
		this.activity.pickerDialog = new AlertDialog.Builder(
				this.activity).setTitle("舒张压(低压)mmHg")
				.setView(this.activity.numberPicker).setCancelable(true)
				.setNegativeButton("确定", new LowPressureConfirmListener(this))
				.create();
		this.activity.pickerDialog.show();
	}
}

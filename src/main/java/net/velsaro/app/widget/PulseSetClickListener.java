package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Opens a dialog holding a new NumberPicker bounded to 50..120 and starting at 80.
 */
class PulseSetClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	PulseSetClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picker and dialog on the activity are replaced on each click.
		this.activity.numberPicker = new NumberPicker(this.activity.context);
		this.activity.numberPicker.setMinValue(50);
		this.activity.numberPicker.setMaxValue(120);
		this.activity.numberPicker.setValue(80);
		// Changes are written through live, and PulseConfirmListener fills in a default if none
		// was made.
		this.activity.numberPicker.setOnValueChangedListener(new PulseValueChangeListener(this));
		this.activity.pickerDialog = new AlertDialog.Builder(
				this.activity).setTitle("心率bmp")
				.setView(this.activity.numberPicker).setCancelable(true)
				.setNegativeButton("确定", new PulseConfirmListener(this))
				.create();
		this.activity.pickerDialog.show();
	}
}

package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Opens a dialog holding a new NumberPicker bounded to 60..200 and starting at 120.
 */
class HighPressureClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	HighPressureClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picker and dialog are kept on the activity and replaced on each click.
		this.activity.numberPicker = new NumberPicker(this.activity.context);
		this.activity.numberPicker.setMinValue(60);
		this.activity.numberPicker.setMaxValue(200);
		this.activity.numberPicker.setValue(120);
		// Changes are copied into the activity live, and the "确定" button only settles the final
		// text.
		this.activity.numberPicker.setOnValueChangedListener(new HighPressureValueChangeListener(this));
		this.activity.pickerDialog = new AlertDialog.Builder(
				this.activity).setTitle("收缩压(高压)mmHg")
				.setView(this.activity.numberPicker).setCancelable(true)
				.setNegativeButton("确定", new HighPressureConfirmListener(this))
				.create();
		this.activity.pickerDialog.show();
	}
}

package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.view.View;

/**
 * Opens a cancellable 24-hour time picker seeded with the activity's stored hour and minute.
 */
class MeasureTimeClickListener implements View.OnClickListener {
	final HealthXueyaActivity activity;

	MeasureTimeClickListener(HealthXueyaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TimePickerDialog timeDialog = new TimePickerDialog(this.activity, new MeasureTimeSetListener(this),
				this.activity.hour, this.activity.minute, true);
		timeDialog.setCancelable(true);
		timeDialog.setCanceledOnTouchOutside(true);
		timeDialog.show();
	}
}

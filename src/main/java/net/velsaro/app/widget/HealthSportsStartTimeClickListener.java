/*
 * Opens a 24-hour time picker that always starts at 0:30, ignoring stored values, and passes the
 * pick to HealthSportsStartTimeSetListener.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.view.View;

class HealthSportsStartTimeClickListener implements View.OnClickListener {

	final HealthSports sports;

	HealthSportsStartTimeClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View v) {
		TimePickerDialog tpd = new TimePickerDialog(sports,
				new HealthSportsStartTimeSetListener(this), 0, 30, true);

		tpd.setCancelable(true);
		tpd.setCanceledOnTouchOutside(true);
		tpd.show();
	}

}

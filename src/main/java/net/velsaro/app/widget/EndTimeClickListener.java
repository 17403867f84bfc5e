/*
 * Opens a 24-hour time picker preset to the stored hour and minute, cancelable by back or an
 * outside touch, and passes the pick to EndTimeSetListener.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.view.View;

class EndTimeClickListener implements View.OnClickListener {

	final HealthSports sports;

	EndTimeClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View v) {
		TimePickerDialog tpd = new TimePickerDialog(sports,
				new EndTimeSetListener(this), sports.hour, sports.minute, true);

		tpd.setCancelable(true);
		tpd.setCanceledOnTouchOutside(true);
		tpd.show();
	}

}

/*
 * Opens a 24-hour time picker used to enter a duration, preset to 0 hours 30 minutes to match the
 * "0:30" that SportItemSelectListener resets the duration text to.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.view.View;

class DurationClickListener implements View.OnClickListener {
	final FragmentSports fragment;

	DurationClickListener(FragmentSports FragmentSports) {
		this.fragment = FragmentSports;
	}

	@Override
	public void onClick(View v) {
		TimePickerDialog mTimePicker = new TimePickerDialog(fragment.context,
				new DurationSetListener(this), 0, 30, true);
		mTimePicker.setTitle("持续时间");
		mTimePicker.show();
	}
}

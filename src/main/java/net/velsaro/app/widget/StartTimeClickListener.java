/*
 * Opens a 24-hour time picker preset from DateHelper's hour and minute "now" fields;
 * StartTimeSetListener writes the pick into the fragment's sportsTime text.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.view.View;

import net.velsaro.app.api.DateHelper;

class StartTimeClickListener implements View.OnClickListener {
	final FragmentSports fragment;

	StartTimeClickListener(FragmentSports FragmentSports) {
		this.fragment = FragmentSports;
	}

	@Override
	public void onClick(View v) {
		int hour = DateHelper.currentField("H", "now");
		int minute = DateHelper.currentField("m", "now");

		TimePickerDialog mTimePicker = new TimePickerDialog(fragment.context,
				new StartTimeSetListener(this), hour, minute, true);
		mTimePicker.show();
	}
}

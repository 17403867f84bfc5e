/*
 * Shows a picked duration as hours:minutes and recomputes the kcal estimate for the currently
 * selected sport.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.velsaro.app.api.ApiUtil;

class DurationSetListener implements TimePickerDialog.OnTimeSetListener {
	final DurationClickListener parent;

	DurationSetListener(DurationClickListener durationClickListener) {
		parent = durationClickListener;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Parts are not zero-padded, so 1 hour 5 minutes shows as "1:5".
		parent.fragment.durationText.setText(String.valueOf(hourOfDay) + ":"
				+ String.valueOf(minute));

		int duration_in_min = hourOfDay * 60 + minute;

		// 计算消耗
		double dlt_kcal = duration_in_min * ApiUtil.toDouble(parent.fragment.sportKcalRates[parent.fragment.selectedIndex]);
		parent.fragment.kcalTitle.setText(String.valueOf(dlt_kcal) + "kCal");
	}
}

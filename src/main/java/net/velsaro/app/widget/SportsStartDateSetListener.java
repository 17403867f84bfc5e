package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

/**
 * The 起始 day of the sports range of FragmentSports.
 */
class SportsStartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final StartDateClickListener parent;

	SportsStartDateSetListener(StartDateClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		parent.fragment.startDate.setText(AppUtils.formatDate(year, month + 1, day));
	}
}

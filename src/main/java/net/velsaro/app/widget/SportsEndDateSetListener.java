package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

/**
 * The 结束 day of the sports range of FragmentSports.
 */
class SportsEndDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EndDateClickListener parent;

	SportsEndDateSetListener(EndDateClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		parent.fragment.endDate.setText(AppUtils.formatDate(year, month + 1, day));
	}
}

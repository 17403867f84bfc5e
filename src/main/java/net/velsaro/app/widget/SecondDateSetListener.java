package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;

/**
 * The day of the sport entered by hand.
 */
class SecondDateSetListener implements DatePickerDialog.OnDateSetListener {
	final SecondDateClickListener parent;

	SecondDateSetListener(SecondDateClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		parent.fragment.sportsDate.setText(AppUtils.formatDate(year, month + 1, day));
	}
}

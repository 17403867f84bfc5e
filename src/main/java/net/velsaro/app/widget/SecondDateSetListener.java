package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import net.tellatra.util.AppUtils;

/**
 * Writes the picked day into a date field of FragmentSports: the day of the sport entered by hand,
 * or the 起始 or 结束 day of the sports range.
 */
class SecondDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TextView target;

	SecondDateSetListener(SecondDateClickListener parent) {
		this(parent.fragment.sportsDate);
	}

	SecondDateSetListener(TextView target) {
		this.target = target;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		target.setText(AppUtils.formatDate(year, month + 1, day));
	}
}

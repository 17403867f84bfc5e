/*
 * Opens a cancelable date picker preset from DateHelper's "now" fields and passes the chosen date
 * to a SecondDateSetListener built around the fragment's endDate view.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

import net.velsaro.app.api.DateHelper;

class EndDateClickListener implements View.OnClickListener {
	final FragmentSports fragment;

	EndDateClickListener(FragmentSports FragmentSports) {
		this.fragment = FragmentSports;
	}

	@Override
	public void onClick(View v) {
		// Launch Date Picker Dialog
		int year = DateHelper.currentField("Y", "now");
		int month = DateHelper.currentField("M", "now");
		int day = DateHelper.currentField("D", "now");

		// The month from DateHelper is reduced by 1 because the picker counts months from zero.
		DatePickerDialog dpd = new DatePickerDialog(fragment.context,
				new SecondDateSetListener(fragment.endDate), year, month - 1, day);
		dpd.setCancelable(true);
		dpd.setCanceledOnTouchOutside(true);

		dpd.show();
	}
}

/*
 * Opens a cancelable date picker preset from DateHelper's "now" fields. The chosen date goes to a
 * DateSetListener, which reaches the fragment through this listener's fragment field.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

import net.velsaro.app.api.DateHelper;

class DateClickListener implements View.OnClickListener {
	final FragmentSports fragment;

	DateClickListener(FragmentSports FragmentSports) {
		this.fragment = FragmentSports;
	}

	@Override
	public void onClick(View v) {
		// Launch Date Picker Dialog
		int year = DateHelper.currentField("Y", "now");
		int month = DateHelper.currentField("M", "now");
		int day = DateHelper.currentField("D", "now");

		// The picker counts months from zero, so the month from DateHelper is reduced by 1.
		DatePickerDialog dpd = new DatePickerDialog(fragment.context, new DateSetListener(
				this), year, month - 1, day);
		dpd.setCancelable(true);
		dpd.setCanceledOnTouchOutside(true);

		dpd.show();
	}
}

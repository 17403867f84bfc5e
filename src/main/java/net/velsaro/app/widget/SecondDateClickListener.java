/*
 * Shows the same cancelable date picker as the start and end date listeners, but builds its
 * SecondDateSetListener with this listener instead of a fragment view.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.view.View;

import net.velsaro.app.api.DateHelper;

class SecondDateClickListener implements View.OnClickListener {
	final FragmentSports fragment;

	SecondDateClickListener(FragmentSports FragmentSports) {
		this.fragment = FragmentSports;
	}

	@Override
	public void onClick(View v) {
		// Launch Date Picker Dialog
		int year = DateHelper.currentField("Y", "now");
		int month = DateHelper.currentField("M", "now");
		int day = DateHelper.currentField("D", "now");

		// month - 1 converts to the picker's zero-based month.
		DatePickerDialog dpd = new DatePickerDialog(fragment.context,
				new SecondDateSetListener(this), year, month - 1, day);
		dpd.setCancelable(true);
		dpd.setCanceledOnTouchOutside(true);

		dpd.show();
	}
}

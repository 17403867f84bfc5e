/*
 * Opens a date dialog preset to today whose choice goes to the owner's endDateListener.
 * Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
 */
package net.tortavia.app.fragment;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class SleepHistoryEndPickListener implements View.OnClickListener {

	private final SleepHistoryFragment owner;

	SleepHistoryEndPickListener(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		Calendar calendar = Calendar.getInstance();
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(owner.activity,
				owner.endDateListener, curYear, curMonth, curDay);
		// Back presses and outside touches do not dismiss the dialog.
		dialog.setCancelable(false);
		dialog.setTitle("选择结束时间");
		dialog.show();
	}

}

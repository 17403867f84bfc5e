/*
 * Opens a date dialog preset to today for choosing the start of the history range. The chosen date
 * goes to owner.startDateListener, which validates it before showing it.
 */
package net.tortavia.app.fragment;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class SleepHistoryStartPickListener implements View.OnClickListener {

	private final SleepHistoryFragment owner;

	SleepHistoryStartPickListener(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		Calendar calendar = Calendar.getInstance();
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(owner.activity,
				owner.startDateListener, curYear, curMonth, curDay);
		dialog.setCancelable(false);
		dialog.setTitle("选择起始时间");
		dialog.show();
	}

}

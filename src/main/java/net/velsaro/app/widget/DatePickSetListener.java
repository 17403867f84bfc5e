/*
 * Writes the chosen date into dayText and reloads that day's data.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickClickListener pickClickListener;

	DatePickSetListener(DatePickClickListener datepickclick) {
		super();
		this.pickClickListener = datepickclick;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The month gets one added back and no part is padded, so month index 8 and day 3 appear
		// as "9" and "3".
		pickClickListener.activity.dayText.setText(new StringBuilder().append(year).append("-")
        .append(monthOfYear+1).append("-")
        .append(dayOfMonth).toString());
        
        // The day text must be set before this reload.
        pickClickListener.activity.loadData("getbpdaydata",0, pickClickListener.activity.handler,1,0);
	}
}

/*
 * Writes a picked date into the fragment's nowDate text, then requests that day's data through the
 * fragment's handler.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final DateClickListener parent;

	DateSetListener(
			DateClickListener dateClickListener) {
		parent = dateClickListener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker month is zero-based, hence month + 1; parts are not zero-padded, so month
		// index 2 and day 5 give year-3-5.
		parent.fragment.nowDate.setText(String.valueOf(year) + "-"
				+ String.valueOf(month + 1) + "-"
                + String.valueOf(day));
        // 请求数据
        parent.fragment.requestSteps("getsports", 0, parent.fragment.handler, 1,
                0);
	}
}

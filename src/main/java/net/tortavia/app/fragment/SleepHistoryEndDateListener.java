/*
 * Validates an end date picked in the dialog against the start date shown and the current time,
 * and writes it to the end-date view when accepted. hasData becomes true only when a start date is
 * also set. Picks made while isLoading is true are ignored.
 */
package net.tortavia.app.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import net.tellatra.util.DateParser;

class SleepHistoryEndDateListener implements DatePickerDialog.OnDateSetListener {

	private final SleepHistoryFragment owner;

	SleepHistoryEndDateListener(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
		if (!owner.isLoading) {
			String start = owner.startDateView.getText().toString();
			// The picker's month is zero-based, so month index 0 with day 5 gives a string ending
			// in -01-05.
			String end = String.format("%4d-%02d-%02d", arg1, arg2 + 1, arg3);
			long endTime = DateParser.toMillis(end + " 00:00:00");
			long currTime = System.currentTimeMillis();
			if (!start.equals("----/--/--")) {
				long startTime = DateParser.toMillis(start + " 00:00:00");
				if (startTime > endTime) {
					Toast.makeText(owner.activity, "结束时间不能小于开始时间",
							Toast.LENGTH_SHORT).show();
				} else if (endTime > currTime) {
					Toast.makeText(owner.activity, "不能选择未来的时间",
							Toast.LENGTH_SHORT).show();
				} else {
					// 30 * 24 * 3600 is the int 2,592,000; multiplying by 1000l makes the
					// 2,592,000,000 ms product a long, a value that would overflow an int.
					if (endTime - startTime > 30 * 24 * 3600 * 1000l) {
						Toast.makeText(owner.activity, "时间间隔不能超过30天",
								Toast.LENGTH_SHORT).show();
					} else {
						owner.hasData = true;
						owner.isLoading = false;
						owner.endDateView.setText(end);
					}
				}
			} else {
				// no start date chosen yet: only reject dates in the future
				if (endTime > currTime) {
					Toast.makeText(owner.activity, "不能选择未来的时间",
							Toast.LENGTH_SHORT).show();
				} else {
					owner.hasData = false;
					owner.isLoading = false;
					owner.endDateView.setText(end);
				}
			}
		}
	}

}

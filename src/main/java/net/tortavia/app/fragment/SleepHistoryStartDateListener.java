/*
 * Validates a start date picked in the dialog against the end date shown and the current time, and
 * writes it to the start-date view when accepted. hasData becomes true only when an end date is
 * also set. Picks are ignored while isLoading is true.
 */
package net.tortavia.app.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import net.tellatra.util.DateParser;

class SleepHistoryStartDateListener implements DatePickerDialog.OnDateSetListener {

	private final SleepHistoryFragment owner;

	SleepHistoryStartDateListener(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
		if (!owner.isLoading) {
			String start = String.format("%4d-%02d-%02d", arg1, arg2 + 1, arg3);
			String end = owner.endDateView.getText().toString();
			long startTime = DateParser.toMillis(start + " 00:00:00");
			long currTime = System.currentTimeMillis();
			if (!end.equals("----/--/--")) {
				long endTime = DateParser.toMillis(end + " 00:00:00");
				// Ordering is checked before the future check, so a future start with an earlier
				// end shows the ordering toast. Equal dates pass, and today passes because its
				// midnight is not after now.
				if (startTime > endTime) {
					Toast.makeText(owner.activity, "起始时间不能大于结束时间",
							Toast.LENGTH_SHORT).show();
				} else if (startTime > currTime) {
					Toast.makeText(owner.activity, "不能选择未来的时间",
							Toast.LENGTH_SHORT).show();
				} else {
					if (endTime - startTime > 30 * 24 * 3600 * 1000l) {
						Toast.makeText(owner.activity, "时间间隔不能超过30天",
								Toast.LENGTH_SHORT).show();
					} else {
						owner.hasData = true;
						owner.isLoading = false;
						owner.startDateView.setText(start);
					}
				}
			} else {
				if (end.equals("----/--/--")) {
					if (startTime > currTime) {
						Toast.makeText(owner.activity, "不能选择未来的时间",
								Toast.LENGTH_SHORT).show();
					} else {
						owner.hasData = false;
						owner.isLoading = false;
						owner.startDateView.setText(start);
					}

				}
			}
		}
	}

}

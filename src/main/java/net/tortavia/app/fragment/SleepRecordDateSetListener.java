/*
 * Accepts a picked date for one sleep-record field, given as target, so one class serves several
 * views. The month is shifted from the picker's zero-based index before formatting.
 */
package net.tortavia.app.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import net.tellatra.util.AppUtils;
import net.tellatra.util.DateParser;

class SleepRecordDateSetListener implements DatePickerDialog.OnDateSetListener {

	private final SleepRecordFragment owner;
	private final TextView target;

	SleepRecordDateSetListener(SleepRecordFragment owner, TextView target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
		String start = AppUtils.formatDate(arg1, arg2 + 1, arg3);
		long currTime = System.currentTimeMillis();
		long startTime = DateParser.toMillis(start + " 00:00:00");
		// Midnight of the chosen day is compared with now, so today is accepted and only later
		// days are rejected with a toast.
		if (startTime > currTime) {
			AppUtils.showShortToastMsg(owner.activity, "不能选择未来的时间");
		} else {
			target.setText(start);
		}
	}
}

/*
 * Stores the picked date on HealthSports and shows it in startDateText unless that date, joined
 * with the current end time and zero seconds, lies after now, in which case a toast is shown
 * instead.
 */
package net.velsaro.app.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.tellatra.util.AppUtils;
import net.tellatra.util.DateParser;

class HealthSportsStartDateSetListener implements DatePickerDialog.OnDateSetListener {

	final HealthSportsStartDateClickListener owner;

	HealthSportsStartDateSetListener(HealthSportsStartDateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Saved before the check, so a rejected date still presets the next picker.
		owner.sports.year = year;
		// Keeps sports.month one-based: picker index 11 is stored as 12, and the click listener
		// subtracts 1 again.
		owner.sports.month = monthOfYear + 1;
		owner.sports.day = dayOfMonth;
		String ymd = AppUtils.formatDate(owner.sports.year, owner.sports.month,
				owner.sports.day);
		long now = System.currentTimeMillis();
		long selected = DateParser.toMillis(ymd + " "
				+ owner.sports.endTimeText.getText() + ":00");
		// 如果选择的时间大于当前时间，
		if (selected > now) {
			AppUtils.showShortToastMsg(owner.sports, "不能选择未来的时间");
		} else {
			owner.sports.startDateText.setText(ymd);
		}
	}

}

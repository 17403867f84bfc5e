/*
 * Stores the picked hour and minute on HealthSports, then shows them in endTimeText only if,
 * joined with the start date and zero seconds, they are not later than now; otherwise a toast is
 * shown.
 */
package net.velsaro.app.widget;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import net.tellatra.util.AppUtils;
import net.tellatra.util.DateParser;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final EndTimeClickListener owner;

	EndTimeSetListener(EndTimeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Saved before the check, so a rejected time still becomes the next picker's preset.
		owner.sports.hour = hourOfDay;
		owner.sports.minute = minute;

		String hm = AppUtils.formatTime(owner.sports.hour, owner.sports.minute);
		long now = System.currentTimeMillis();
		long selected = DateParser.toMillis(owner.sports.startDateText
				.getText() + " " + hm + ":00");
		// 如果选择的时间大于当前时间，
		if (selected > now) {
			AppUtils.showShortToastMsg(owner.sports, "不能选择未来的时间");
		} else {
			owner.sports.endTimeText.setText(hm);
		}

	}

}

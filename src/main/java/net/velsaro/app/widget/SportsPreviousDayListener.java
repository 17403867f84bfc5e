/*
 * Moves the shown day back by one. It clears the fragment's data, shifts the nowDate text a day
 * earlier, sets the next-day button's visibility from the new day's distance to now, and requests
 * that day's sports data.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.DateHelper;

class SportsPreviousDayListener implements View.OnClickListener {
	final FragmentSports fragmentSports;

	SportsPreviousDayListener(FragmentSports dataSports) {
		this.fragmentSports = dataSports;
	}

	@Override
	public void onClick(View view) {
		this.fragmentSports.resetData();
		String nowdate = this.fragmentSports.nowDate.getText().toString();
		// Midnight is appended so shiftDate and dateDiff receive a full date-time string.
		String datetime = nowdate + " 00:00:00";
		DateHelper dh = new DateHelper();
		String ndatetime = dh.shiftDate("d", -1, datetime);
		this.fragmentSports.nowDate.setText(ApiUtil.formatDate(ndatetime, "YY04-MM-DD"));
		int minute = dh.dateDiff("d", ndatetime, "now");
		if (minute <= 0) {
			this.fragmentSports.nextDayButton.setVisibility(View.GONE);
		} else {
			this.fragmentSports.nextDayButton.setVisibility(View.VISIBLE);
		}
		fragmentSports.prevDayButton.setClickable(false);
		this.fragmentSports.requestSports("getsports", this.fragmentSports.handler, 1);
	}
}

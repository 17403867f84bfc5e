/*
 * Steps the shown date back one day, updates the next-day button's visibility, and requests the
 * sports data for the new date.
 */
package net.velsaro.app.widget;

import android.view.View;

import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.api.DateHelper;

class PreviousDayClickListener implements View.OnClickListener {

	final HealthSports sports;

	PreviousDayClickListener(HealthSports sports) {
		this.sports = sports;
	}

	@Override
	public void onClick(View view) {
		sports.resetPage();
		String date = sports.dateText.getText().toString();
		// Midnight is appended so DateHelper can shift a full timestamp by -1 day.
		String d = date + " 00:00:00";
		DateHelper dh = new DateHelper();
		String prev = dh.shiftDate("d", -1, d);

		String dstr = ApiUtil.formatDate(prev, "YY04-MM-DD");
		sports.dateText.setText(dstr);
		// A dateDiff of zero or less hides the next-day button; a positive one shows it.
		if (dh.dateDiff("d", prev, "now") <= 0) {
			sports.nextDayButton.setVisibility(View.GONE);
		} else {
			sports.nextDayButton.setVisibility(View.VISIBLE);
		}
		sports.prevDayButton.setClickable(false);
		sports.requestSports("getsports", sports.handler, 1);
	}

}

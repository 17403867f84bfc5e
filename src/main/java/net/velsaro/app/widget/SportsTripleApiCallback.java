/*
 * Builds the request parameters for a sport entered by hand: it turns an "h:m" duration into
 * minutes and derives kCal from the rate of the sport picked in FragmentSports.
 */
package net.velsaro.app.widget;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tortavia.app.ui.MyFamily;

import net.velsaro.app.api.ApiUtil;

/**
 * The parameters of a sport entered by hand: its kind, minutes (duration is "h:m"), kCal and time.
 */
class SportsTripleApiCallback extends HashMap {
	SportsTripleApiCallback(SportsTripleRequestThread owner, String action, int kind, String duration, String date,
			String time) throws UnsupportedEncodingException {
		String[] hm = duration.split(":");
		// For example "1:30" gives 1 * 60 + 30 = 90; text with no colon or with non-numeric parts
		// throws here.
		int minutes = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
		put("action", action);
		put("userid", MyFamily.memberId);
		put("sport_item", owner.fragmentSports.sportNames[owner.fragmentSports.selectedIndex]);
		put("minite", minutes);
		// kCal is minutes times the picked sport's rate, rounded, so 90 minutes at a rate of 5.5
		// gives 495.
		put("kcal", Math.round(minutes * ApiUtil.toDouble(owner.fragmentSports.sportKcalRates[owner.fragmentSports.selectedIndex])));
		// Date and time are joined by a space before UTF-8 URL encoding, which turns that space
		// into "+".
		put("uploadtime", URLEncoder.encode(date + " " + time, "utf-8"));
	}
}

/*
 * Builds the parameter map for the history screen's "xuetanglist" request, with the user id read
 * from IndexActivity.userInfo under "key_userid" and the month passed in.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class BloodGlucoseHistoryMonthRequest extends HashMap {

	final BloodGlucoseHistoryLoader loader;

	BloodGlucoseHistoryMonthRequest(BloodGlucoseHistoryLoader glucoseMonthLoader, String currentMonth) {
		super();
		loader = glucoseMonthLoader;
		put("action", "xuetanglist");
		put("userid", IndexActivity.userInfo.get("key_userid"));
		put("month", currentMonth);
	}
}

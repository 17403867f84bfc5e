/*
 * Builds the parameter map for an "xuetanglist" request for one month, with the user id read from
 * IndexActivity.userInfo under "key_userid".
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class BloodGlucoseFragmentMonthRequest extends HashMap {

	final BloodGlucoseFragmentHistoryLoader loader;

	BloodGlucoseFragmentMonthRequest(BloodGlucoseFragmentHistoryLoader glucoseMonthLoader, String currentMonth) {
		super();
		loader = glucoseMonthLoader;
		put("action", "xuetanglist");
		// loadMonth checks that IndexActivity.userInfo is not null before this runs.
		put("userid", IndexActivity.userInfo.get("key_userid"));
		put("month", currentMonth);
	}
}

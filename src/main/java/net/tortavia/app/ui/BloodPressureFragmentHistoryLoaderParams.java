/*
 * Builds the history request map with action "xueyalist", the user id from IndexActivity.userInfo
 * and the month string from the caller.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class BloodPressureFragmentHistoryLoaderParams extends HashMap {
	final BloodPressureFragmentHistoryLoader loader;
	BloodPressureFragmentHistoryLoaderParams(BloodPressureFragmentHistoryLoader loader, String month) {
		super();
		this.loader = loader;
		put("action", "xueyalist");
		put("userid", IndexActivity.userInfo.get("key_userid"));
		put("month", month);
	}
}

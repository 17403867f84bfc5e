package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * The parameters of one page of SleepHistory: a month of the member's sleep (sleep.jsp sleeplist).
 */
class SleepFragmentHistoryCallback extends HashMap {
	final SleepFragmentHistoryLoader loader;

	SleepFragmentHistoryCallback(SleepFragmentHistoryLoader loader, String month) {
		this.loader = loader;
		put("action", "sleeplist");
		put("userid", MyFamily.currentMember.optInt("mem_userid"));
		put("month", month);
	}
}

package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * The parameters of a month of the member's sleep (sleep.jsp sleeplist).
 */
class SleepHistoryCallback extends HashMap {
	final SleepHistoryLoader loader;

	SleepHistoryCallback(SleepHistoryLoader loader, String month) {
		this.loader = loader;
		put("action", "sleeplist");
		put("userid", MyFamily.currentMember.optInt("mem_userid"));
		put("month", month);
	}
}

package net.tortavia.app.ui;

import java.util.HashMap;

/**
 * The parameters of one night's record (sleep.jsp daysleeplist): the member and the record's day.
 */
class SleepFragmentCallback extends HashMap {
	final SleepFragmentLoader loader;

	SleepFragmentCallback(SleepFragmentLoader loader) {
		this.loader = loader;
		put("action", "daysleeplist");
		put("userid", MyFamily.currentMember.optInt("mem_userid"));
		put("day", loader.fragment.sleepData.optString("uploadtime"));
	}
}

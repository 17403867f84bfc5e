package net.velsaro.app.widget;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;

/**
 * Parameters of a day's glucose request: the action named by tag, for the member of
 * IndexActivity.userInfo and the day date.
 */
class GlucoseFetchParams extends HashMap {
	final BloodGlucoseFetchThread outer;

	GlucoseFetchParams(BloodGlucoseFetchThread thread, String tag, String date) {
		super();
		this.outer = thread;
		put("act", tag);
		put("tag", "xuetang");
		put("currentPage", "1");
		put("userinfoid", IndexActivity.userInfo.get("key_userid"));
		put("left", date);
	}
}

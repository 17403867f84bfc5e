package net.velsaro.app.widget;

import java.util.HashMap;

import net.tortavia.app.ui.MyFamily;

/**
 * The parameters of MyFamily.memberId's sports from start to end; action is the cache key's name.
 */
class SportsPairApiCallback extends HashMap {
	SportsPairApiCallback(SportsPairRequestThread owner, String action, int kind, String start, String end) {
		put("action", action);
		put("userid", MyFamily.memberId);
		put("starttime", start);
		put("endtime", end);
	}
}

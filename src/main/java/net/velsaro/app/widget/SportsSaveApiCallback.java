package net.velsaro.app.widget;

import java.util.HashMap;

import net.tortavia.app.ui.MyFamily;

/**
 * The parameters of a day of MyFamily.memberId's sports; action is the cache key's name.
 */
class SportsSaveApiCallback extends HashMap {
	SportsSaveApiCallback(SportsSaveRequestThread owner, String action, int kind, String date) {
		put("action", action);
		put("userid", MyFamily.memberId);
		put("uploadtime", date);
	}
}

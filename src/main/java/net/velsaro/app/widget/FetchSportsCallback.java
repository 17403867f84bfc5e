package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters of one page of the member's sports of a day: action is the cache key's name.
 */
class FetchSportsCallback extends HashMap {
	FetchSportsCallback(FetchSportsThread owner, String action, int pageIndex, String date) {
		put("action", action);
		put("userid", owner.sports.userId);
		put("uploadtime", date);
		put("pageIndex", pageIndex);
	}
}

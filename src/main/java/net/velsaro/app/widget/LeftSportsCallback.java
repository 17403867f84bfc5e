package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters of the member's sports of the day before (sports.jsp getsports).
 */
class LeftSportsCallback extends HashMap {
	final LoadLeftSportsRunnable owner;

	LeftSportsCallback(LoadLeftSportsRunnable owner, String date) {
		this.owner = owner;
		put("action", "getsports");
		put("userid", owner.sports.userId);
		put("uploadtime", date);
	}
}

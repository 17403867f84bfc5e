package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters of the member's sports of the day after (sports.jsp getsports).
 */
class ReloadLeftSportsCallback extends HashMap {
	final ReloadLeftSportsRunnable owner;

	ReloadLeftSportsCallback(ReloadLeftSportsRunnable owner, String date) {
		this.owner = owner;
		put("action", "getsports");
		put("userid", owner.sports.userId);
		put("uploadtime", date);
	}
}

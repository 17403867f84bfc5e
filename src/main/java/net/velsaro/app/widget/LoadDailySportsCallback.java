package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters of the member's sports of a day (sports.jsp getsports); date comes URL-encoded.
 */
class LoadDailySportsCallback extends HashMap {
	final LoadDailySportsRunnable owner;

	LoadDailySportsCallback(LoadDailySportsRunnable owner, String date) {
		this.owner = owner;
		put("action", "getsports");
		put("userid", owner.sports.userId);
		put("uploadtime", date);
	}
}

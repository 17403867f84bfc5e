package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters of the member's sports of the day shown (sports.jsp getsports).
 */
class LoadSportsOnDateCallback extends HashMap {
	final LoadSportsOnDateRunnable owner;

	LoadSportsOnDateCallback(LoadSportsOnDateRunnable owner, String date) {
		this.owner = owner;
		put("action", "getsports");
		put("userid", owner.sports.userId);
		put("uploadtime", date);
	}
}

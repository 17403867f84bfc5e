package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters of the member's sports of one day (sports.jsp getsports).
 */
class GetSportsParams extends HashMap {
	GetSportsParams(HealthSports sports, String date) {
		put("action", "getsports");
		put("userid", sports.userId);
		put("uploadtime", date);
	}
}

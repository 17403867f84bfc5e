package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters that delete one of the day's sports (sports.jsp delsports).
 */
class HealthSports$18$1$1$1 extends HashMap {
	HealthSports$18$1$1$1(DeleteRequestRunnable owner, int id) {
		put("action", "delsports");
		put("userid", owner.owner.owner.sports.userId);
		put("id", id);
	}
}

package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters that delete one of the day's sports (sports.jsp delsports).
 */
class DeleteSportsParams extends HashMap {
	DeleteSportsParams(DeleteRequestRunnable owner, int id) {
		put("action", "delsports");
		put("userid", owner.owner.owner.sports.userId);
		put("id", id);
	}
}

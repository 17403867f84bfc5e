package net.velsaro.app.widget;

import java.util.HashMap;

import net.velsaro.app.api.ApiUtil;

/**
 * The parameters of the member's daily step target (sports.jsp setsporttarget), from the target field.
 */
class SportsParamsMap extends HashMap {
	SportsParamsMap(RequestSportsParamsRunnable owner) {
		put("action", "setsporttarget");
		put("userid", owner.sports.userId);
		put("target", owner.sports.goalInput.getText().toString().trim());
		put("type", 1);
		put("target_time", ApiUtil.formatDate("now", "YY04-MM-DD"));
	}
}

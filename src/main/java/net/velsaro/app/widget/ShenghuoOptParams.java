package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * Parameters of the opttask request: the answer optType to the task of user uid.
 */
class ShenghuoOptParams extends HashMap {
	ShenghuoOptParams(ShenghuoRequestRunnable runnable, int uid, int optType) {
		put("action", "opttask");
		put("userid", runnable.fragment.appContext.getUserId());
		put("content_user_id", uid);
		put("opt_type", optType);
	}
}

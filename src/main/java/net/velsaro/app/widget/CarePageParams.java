package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * Parameters of one page of a FragmentCare request: the action name, the page and the user.
 */
class CarePageParams extends HashMap {
	CarePageParams(CareRequestThread thread, String action, int page) {
		put("action", action);
		put("pages", page);
		put("userid", thread.fragment.appContext.getUserId());
	}
}

package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * Parameters of the gettask request: the logged-in user, all pictures.
 */
class ShenghuoTaskParams extends HashMap {
	ShenghuoTaskParams(ShenghuoTaskThread thread) {
		put("action", "gettask");
		put("userid", thread.fragment.appContext.getUserId());
		put("pic", "all");
	}
}

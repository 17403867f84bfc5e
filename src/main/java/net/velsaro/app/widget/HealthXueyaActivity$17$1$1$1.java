package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * Parameters for deleting one blood pressure record by its id.
 */
class HealthXueyaActivity$17$1$1$1 extends HashMap {
	HealthXueyaActivity$17$1$1$1(DeleteRecordRequestRunnable runnable, int id) {
		super();
		put("action", "delbpdata");
		put("id", id);
	}
}

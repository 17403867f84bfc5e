package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * Parameters for deleting one glucose record by its id.
 */
class HealthXuetangActivity$14$1$1$1 extends HashMap {
	HealthXuetangActivity$14$1$1$1(DeleteDocRunnable runnable, int id) {
		super();
		put("action", "delbgdata");
		put("id", id);
	}
}

package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * Parameters for deleting one blood pressure record by its id.
 */
class DeletePressureParams extends HashMap {
	DeletePressureParams(DeleteRecordRequestRunnable runnable, int id) {
		super();
		put("action", "delbpdata");
		put("id", id);
	}
}

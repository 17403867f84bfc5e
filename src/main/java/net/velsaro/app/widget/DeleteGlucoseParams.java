package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * Parameters for deleting one glucose record by its id.
 */
class DeleteGlucoseParams extends HashMap {
	DeleteGlucoseParams(DeleteDocRunnable runnable, int id) {
		super();
		put("action", "delbgdata");
		put("id", id);
	}
}

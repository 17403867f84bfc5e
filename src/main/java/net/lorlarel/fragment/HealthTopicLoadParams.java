package net.lorlarel.fragment;

import java.util.HashMap;

/**
 * Request parameters for the topic list. pages is read once, when the map is built.
 */
class HealthTopicLoadParams extends HashMap {
	final HealthTopicLoadTask task;

	HealthTopicLoadParams(HealthTopicLoadTask task) {
		this.task = task;
		put("action", "getZhuantiList");
		put("pages", task.fragment.currentPage);
	}
}

package net.lorlarel.fragment;

import java.util.HashMap;

/**
 * Request parameters for the topic list. pages is read once, when the map is built.
 */
class HealthTopicFragment$4$1 extends HashMap {
	final HealthTopicLoadTask this$1;

	HealthTopicFragment$4$1(HealthTopicLoadTask task) {
		this$1 = task;
		put("action", "getZhuantiList");
		put("pages", task.fragment.currentPage);
	}
}

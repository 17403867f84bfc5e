/*
 * Builds the request map with action "7dayxueyalist" and the selected family member's user id.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class BloodPressureLoaderParams extends HashMap {
	final BloodPressureLoader loader;
	BloodPressureLoaderParams(BloodPressureLoader loader) {
		super();
		this.loader = loader;
		put("action", "7dayxueyalist");
		put("userid", MyFamily.currentMember.optInt("mem_userid"));
	}
}

/*
 * Builds the refresh request map for one day: the selected member's user id, plus the first 10
 * characters of the fragment's first record measure time as "day".
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class BloodPressureFragmentLoaderParams extends HashMap {
	final BloodPressureFragmentLoader loader;
	BloodPressureFragmentLoaderParams(BloodPressureFragmentLoader loader) {
		super();
		this.loader = loader;
		put("action", "dayxueyalist");
		put("userid", MyFamily.currentMember.optInt("mem_userid"));
		put("day", loader.fragment.pressureData.optJSONObject(0).optString("bp_measuretime").substring(0, 10));
	}
}

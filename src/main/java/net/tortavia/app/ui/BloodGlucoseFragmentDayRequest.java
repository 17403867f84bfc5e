/*
 * Builds the parameter map for a "daytanglist" request, holding the current member's user id and
 * the day of the fragment's first record.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class BloodGlucoseFragmentDayRequest extends HashMap {

	final BloodGlucoseFragmentLoader loader;

	BloodGlucoseFragmentDayRequest(BloodGlucoseFragmentLoader glucoseMonthLoader) {
		super();
		loader = glucoseMonthLoader;
		put("action", "daytanglist");
		put("userid", MyFamily.currentMember.optInt("mem_userid"));
		// Takes the first 10 characters of bg_measure_time, which is the yyyy-MM-dd part; this
		// needs at least one record and a time string of 10 or more characters.
		put("day", glucoseMonthLoader.fragment.glucoseData.optJSONObject(0).optString("bg_measure_time").substring(0, 10));
	}
}

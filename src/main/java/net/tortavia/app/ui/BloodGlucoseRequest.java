/*
 * Builds the parameter map for the "7daytanglist" request, carrying the selected family member's
 * mem_userid.
 */
package net.tortavia.app.ui;

import java.util.HashMap;

class BloodGlucoseRequest extends HashMap {

	final BloodGlucoseLoader loader;

	BloodGlucoseRequest(BloodGlucoseLoader glucoseLoader) {
		super();
		loader = glucoseLoader;
		put("action", "7daytanglist");
		put("userid", MyFamily.currentMember.optInt("mem_userid"));
	}
}

package net.velsaro.app.widget;

import java.util.HashMap;

/**
 * The parameters of one day read from the band (sports.jsp uploadsports); the thread adds the day.
 */
class UploadParamsMap extends HashMap {
	UploadParamsMap(UploadSportsRecordsThread owner) {
		put("action", "uploadsports");
		put("userid", owner.sports.userId);
	}
}

/*
 * Background task that requests the health index of a member, activity.userId, on behalf of the
 * signed-in user, and posts the JSON to the activity's handler with what set to the request type.
 * It reads and updates the activity's autoLoad flag, which stays true only when the first load
 * found a cached copy.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

class HealthDataLoader implements Runnable {

	final MyFamilyHealthActivity activity;

	private final int requestType;

	HealthDataLoader(MyFamilyHealthActivity activity, int type) {
		this.activity = activity;
		requestType = type;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage(requestType);
		HashMap<String, Object> queryMap = new HashMap<String, Object>();
		switch (requestType) {
		case 1:
			queryMap.put("action", "gethealthindex");
			queryMap.put("userid", activity.appContext.getUserId());
			// foruserid names the member being viewed, while userid is the signed-in user.
			queryMap.put("foruserid", activity.userId);
			break;
		}
		String req_url = "http://api.example/action/json_201411/userdata.jsp";
		try {
			if (requestType == 1) {
				// Both ids are part of the key, so each viewer and member pair has its own cache
				// entry.
				String cache_key = AppUtils.md5Hash16(req_url + "gethealthindex"
						+ activity.appContext.getUserId() + activity.userId);
				// Every branch calls fetchJson with the same arguments; the branches differ only
				// in what they leave in autoLoad.
				if (activity.autoLoad)
					if (activity.appContext.hasCache(cache_key)) {
						msg.obj = activity.appContext.fetchJson(cache_key, req_url,
								queryMap);
						activity.autoLoad = true;
					} else {
						msg.obj = activity.appContext.fetchJson(cache_key,
								req_url, queryMap);
						activity.autoLoad = false;
					}
				else {
					msg.obj = activity.appContext.fetchJson(cache_key, req_url,
							queryMap);
					activity.autoLoad = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even if the fetch threw, leaving obj null, which HealthDataHandler reports as a
		// failure toast.
		activity.handler.sendMessage(msg);
	}

}

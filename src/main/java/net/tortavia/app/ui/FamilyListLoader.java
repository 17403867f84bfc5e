/*
 * Background task that fetches the family list for the signed-in user and posts the JSON to the
 * activity's handler with what set to the request type. For type 1 it builds an indexfamily query
 * and a cache key. On the first load it reads from cache if one exists and otherwise calls
 * loadJson, and on later loads it calls fetchJson. It also updates the activity's initialLoad
 * flag, which FamilyListHandler reads when the result arrives.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;

class FamilyListLoader implements Runnable {

	final MyFamilyActivity activity;

	private final int requestType;

	FamilyListLoader(MyFamilyActivity activity, int type) {
		this.activity = activity;
		requestType = type;
	}

	@Override
	public void run() {
		// The message's what is the request type, so the handler's switch can route the result.
		Message msg = activity.handler.obtainMessage(requestType);
		HashMap<String, Object> queryMap = new HashMap<String, Object>();
		switch (requestType) {
		case 1:
			queryMap.put("action", "indexfamily");
			queryMap.put("userid", activity.appContext.getUserId());
			break;
		}
		String req_url = "http://api.example/action/json_201411/friendster.jsp";
		try {
			if (requestType == 1) {
				// The key is md5Hash16 of the URL, the action name and the user id, which gives
				// each user a cache entry of their own.
				String cache_key = AppUtils.md5Hash16(req_url + "indexfamily"
						+ activity.appContext.getUserId());
				// The flag stays true only when a cached copy existed, which tells
				// FamilyListHandler to ask for a second load.
				if (activity.initialLoad)
					if (activity.appContext.hasCache(cache_key)) {
						msg.obj = activity.appContext.fetchJson(cache_key, req_url,
								queryMap);
						activity.initialLoad = true;
					} else {
						msg.obj = activity.appContext.loadJson(cache_key,
								req_url, true, queryMap);
						activity.initialLoad = false;
					}
				else {
					msg.obj = activity.appContext.fetchJson(cache_key, req_url,
							queryMap);
					activity.initialLoad = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even after an exception, in which case obj stays null and the handler shows its
		// failure toast.
		activity.handler.sendMessage(msg);
	}

}

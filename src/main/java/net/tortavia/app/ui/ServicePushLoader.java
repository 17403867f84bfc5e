/*
 * Background task that loads the user's "getfuwu" push data from apppush.jsp through loadJson and
 * posts the result to MyFamily's eventHandler.
 */
package net.tortavia.app.ui;

import android.os.Message;

class ServicePushLoader implements Runnable {

	final MyFamily family;

	private final boolean forceRefresh;

	ServicePushLoader(MyFamily family, boolean force) {
		this.family = family;
		this.forceRefresh = force;
	}

	@Override
	public void run() {
		Message msg = family.eventHandler.obtainMessage(131088);
		// This uses the same URL as FamilyPushLoader but a different prefix, so the two results
		// are cached under separate keys for the same user.
		String cache_key = "getfuwu" + family.appContext.getUserId();
		ServicePushCallback callback = new ServicePushCallback(this);
		try {
			msg.obj = family.appContext.loadJson(cache_key,
					"http://api.example/action/json_201411/apppush.jsp",
					forceRefresh, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even if loading threw, so obj may be null.
		family.eventHandler.sendMessage(msg);
	}

}

/*
 * Background job that loads one page of fans through the app context's cached JSON loader and
 * posts it to the MyFans handler as message 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

class FansLoadRunnable implements Runnable {
	final MyFans fans;
	private final int page;
	private final boolean refresh;

	FansLoadRunnable(MyFans myFans, int page, boolean refresh) {
		super();
		fans = myFans;
		this.page = page;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		// The message is sent even when loading throws, with obj left null, so the handler still
		// ends the refresh indicators.
		Message msg = fans.handler.obtainMessage(131081);
		// The key joins user id and page, e.g. user 12, page 3 gives "userfriendfans12_3".
		String cacheKey = "userfriendfans" + fans.userId + "_" + page;
		FansParams params = new FansParams(this, page);
		try {
			msg.obj = fans.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/userdata.jsp", refresh, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fans.handler.sendMessage(msg);
	}
}

package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

/**
 * Loads a page of the moments of the "新鲜事" plaza (circle 419, where EventsNearby posts) and
 * hands it to EventsNearby's handler as 131081; obj stays null if the load throws.
 */
class EventsNearbyLoadTask implements Runnable {
	final EventsNearby eventsPage;
	private final int page;
	private final boolean refresh;

	EventsNearbyLoadTask(EventsNearby eventsPage, int page, boolean refresh) {
		this.eventsPage = eventsPage;
		this.page = page;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		Message msg = eventsPage.handler.obtainMessage(131081);
		HashMap params = new HashMap();
		params.put("action", "getFriendSters");
		params.put("userid", eventsPage.appContext.getUserId());
		params.put("fs_id", 419);
		params.put("pages", page);
		params.put("pic", "all");
		try {
			msg.obj = eventsPage.appContext.loadJson("getFriendSter" + eventsPage.appContext.getUserId() + page,
					"http://app.example/action/json_201411/jigou.jsp", refresh, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		eventsPage.handler.sendMessage(msg);
	}
}

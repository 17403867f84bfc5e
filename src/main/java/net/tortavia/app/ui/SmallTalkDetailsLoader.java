/*
 * Background task that loads one item's details for SmallTaklDetails from the jigou endpoint and
 * posts the JSON, or null on failure, to its handler as message 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SmallTalkDetailsLoader implements Runnable {
	final SmallTaklDetails details;
	
	private final boolean forceRefresh;
	private final int position;

	SmallTalkDetailsLoader(final SmallTaklDetails details, final int position, final boolean forceRefresh) {
		this.details = details;
		this.position = position;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		final ArticleDetailParams callback = new ArticleDetailParams(this, position);
		// The cache name combines the user id and the item position, so each item is cached per
		// user.
		final String cacheName = "getartdetail" + details.appContext.getUserId() + "_" + position;
		final Message msg = details.handler.obtainMessage(131081);
		try {
			msg.obj = details.appContext.loadJson(cacheName, "http://www.service.example/action/json_201411/jigou.jsp", forceRefresh, callback);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Sent even after an exception, so the handler can stop the refresh and show load_failed.
		details.handler.sendMessage(msg);
	}
}

/*
 * Background task that fetches one month of sleep history for SleepFragmentHistory and posts it to
 * that fragment's handler as message 131081. The result is requested through appContext.loadJson,
 * which is given a cache name, the service URL, the forceRefresh flag and a callback built from
 * this loader and the month.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SleepFragmentHistoryLoader implements Runnable {
	final SleepFragmentHistory history;
	
	private final String month;
	private final boolean forceRefresh;

	SleepFragmentHistoryLoader(final SleepFragmentHistory history, final String month, final boolean forceRefresh) {
		this.history = history;
		this.month = month;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		final Message msg = history.handler.obtainMessage(131081);
		// The cache name combines the current family member's user id and the month, so each
		// member and month has its own entry.
		final String cacheName = "sleeplist" + MyFamily.currentMember.optInt("mem_userid") + month;
		final SleepFragmentHistoryCallback callback = new SleepFragmentHistoryCallback(this, month);
		try {
			msg.obj = history.appContext.loadJson(cacheName, "http://www.service.example/action/json/sleep.jsp", forceRefresh, callback);
		} catch (final Exception e) {
			// On an exception, obj stays null and the handler shows load_failed.
			e.printStackTrace();
		}
		// The message is sent even after a failure, so the refresh view is always released.
		history.handler.sendMessage(msg);
	}
}

/*
 * Background task that fetches one month of sleep data for SleepHistory and posts the result, or
 * null if loadJson threw, to its handler as message 131081. It uses the same cache name pattern as
 * SleepFragmentHistoryLoader.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SleepHistoryLoader implements Runnable {
	final SleepHistory history;
	
	private final String month;
	private final boolean forceRefresh;

	SleepHistoryLoader(final SleepHistory history, final String month, final boolean forceRefresh) {
		this.history = history;
		this.month = month;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		final Message msg = history.handler.obtainMessage(131081);
		final String cacheName = "sleeplist" + MyFamily.currentMember.optInt("mem_userid") + month;
		final SleepHistoryCallback callback = new SleepHistoryCallback(this, month);
		try {
			msg.obj = history.appContext.loadJson(cacheName, "http://www.service.example/action/json/sleep.jsp", forceRefresh, callback);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Always sent, so the handler can hide the progress bar even after a failure.
		history.handler.sendMessage(msg);
	}
}

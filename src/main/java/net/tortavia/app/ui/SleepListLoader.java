/*
 * Background task that fetches the current member's recent sleep list for Sleep and posts it, or
 * null on failure, to that screen's handler as message 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SleepListLoader implements Runnable {
	private final boolean forceRefresh;

	final Sleep sleep;

	SleepListLoader(final Sleep sleep, final boolean forceRefresh) {
		this.sleep = sleep;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		final Message msg = sleep.handler.obtainMessage(131081);
		// The cache name depends only on the member's user id, with no date or month part.
		final String cacheName = "7daysleeplist" + MyFamily.currentMember.optInt("mem_userid");
		final SleepListParams callback = new SleepListParams(this);
		try {
			msg.obj = sleep.appContext.loadJson(cacheName, "http://www.service.example/action/json/sleep.jsp", forceRefresh, callback);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		sleep.handler.sendMessage(msg);
	}

}

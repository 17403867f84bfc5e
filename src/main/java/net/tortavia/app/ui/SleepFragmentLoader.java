/*
 * Background task that loads the shown day's sleep record for SleepFragment and posts the JSON, or
 * null on failure, to the fragment's handler as message 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

class SleepFragmentLoader implements Runnable {
	final SleepFragment fragment;
	
	private final boolean forceRefresh;

	SleepFragmentLoader(final SleepFragment fragment, final boolean forceRefresh) {
		this.fragment = fragment;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		final Message msg = fragment.handler.obtainMessage(131081);
		// sleepData must already be set, because its uploadtime is part of the cache name together
		// with the member's user id.
		final String cacheName = "daysleeplist" + MyFamily.currentMember.optInt("mem_userid") + fragment.sleepData.optString("uploadtime");
		final SleepFragmentCallback callback = new SleepFragmentCallback(this);
		try {
			msg.obj = fragment.appContext.loadJson(cacheName, "http://www.service.example/action/json/sleep.jsp", forceRefresh, callback);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// The message is sent whether or not loading threw.
		fragment.handler.sendMessage(msg);
	}
}

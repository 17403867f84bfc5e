/*
 * Loads the SOS history JSON in the background and posts it to the owner's handler as code 131122.
 * The cache key adds the user id to a fixed prefix. A failure leaves obj null, but the message is
 * still sent.
 */
package net.tortavia.app.fragment;

import android.os.Message;

class SosDistoryRecordLoadTask implements Runnable {

	private final SosDistoryRecordActivity owner;

	SosDistoryRecordLoadTask(SosDistoryRecordActivity activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		Message msg = owner.handler.obtainMessage(131122);

		String cacheKey = "sosdistoryrecord" + owner.appContext.getUserId();
		SosHistoryParams params = new SosHistoryParams(this);
		try {
			msg.obj = owner.appContext.loadJson(cacheKey,
					"http://api.example/action/json_201411/sos.jsp", true, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		owner.handler.sendMessage(msg);
	}
}

/*
 * Background job that fetches HealthFame's index data and posts it to uiHandler as message 100.
 * hasMore stays true until HealthFameHandler processes that message.
 */
package net.tortavia.app.ui;

import android.os.Message;

class FameLoadTask implements Runnable {
	private final boolean refresh;
	final HealthFame fame;

	FameLoadTask(HealthFame fame, boolean refresh) {
		this.fame = fame;
		this.refresh = refresh;
	}

	public void run() {
		fame.hasMore = true;
		Message m = new Message();
		// On an exception the message is still sent, with what 0 and no obj, so the handler still
		// ends the refresh indicators.
		try {
			m.obj = fame.fetchIndex(refresh);
			m.what = 100;
		} catch (Exception e) {
			e.printStackTrace();
		}
		fame.uiHandler.sendMessage(m);
	}
}

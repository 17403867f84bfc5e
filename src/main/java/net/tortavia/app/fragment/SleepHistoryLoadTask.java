/*
 * Runs requestData(refresh) and always posts a code-1002 message to refreshHandler, which
 * SleepHistoryHandler handles. If the request throws, obj stays null.
 */
package net.tortavia.app.fragment;

import android.os.Message;

class SleepHistoryLoadTask implements Runnable {

	private final SleepHistoryFragment owner;
	private final boolean refresh;

	SleepHistoryLoadTask(SleepHistoryFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			msg.what = 1002;
			msg.obj = owner.requestData(refresh);
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.refreshHandler.sendMessage(msg);
	}
}

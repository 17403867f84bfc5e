/*
 * Runs submitSleepData(true) and always posts a code-100 message. If submission throws, obj stays
 * null and the handler shows the fallback toast.
 */
package net.tortavia.app.fragment;

import android.os.Message;

class SleepRecordLoadTask implements Runnable {

	private final SleepRecordFragment owner;

	SleepRecordLoadTask(SleepRecordFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 100;
		try {
			msg.obj = owner.submitSleepData(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.handler.sendMessage(msg);
	}

}

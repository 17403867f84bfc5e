/*
 * Runs requestData(refresh) and always posts a code-100 message to the owner's handler. Because
 * what is set before the request, a thrown exception still arrives as a message with a null obj.
 */
package net.tortavia.app.fragment;

import android.os.Message;

class SleepBehaviourLoadTask implements Runnable {

	private final SleepBehaviourFragment owner;
	private final boolean refresh;

	SleepBehaviourLoadTask(SleepBehaviourFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			msg.what = 100;
			msg.obj = owner.requestData(refresh);
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.handler.sendMessage(msg);
	}
}

/*
 * Sends a delete request for one record on a worker thread and posts the outcome to the screen's
 * handler.
 */
package net.velsaro.app.widget;

import android.os.Message;

class DeleteRequestRunnable implements Runnable {

	final DeleteConfirmListener owner;
	private final int recordId;

	DeleteRequestRunnable(DeleteConfirmListener owner, int recordId) {
		this.owner = owner;
		this.recordId = recordId;
	}

	@Override
	public void run() {
		Message msg = new Message();
		DeleteSportsParams params = new DeleteSportsParams(this, recordId);
		try {
			// arg2 3 marks a delete result; if requestJson throws, obj stays null and the message
			// is still sent, so the handler runs with a null obj.
			msg.arg1 = 0;
			msg.arg2 = 3;
			msg.what = 1;
			msg.obj = owner.owner.sports.netManager.requestJson(0, "",
					"http://sports.example/action/json_201411/sports.jsp", true, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.owner.sports.handler.sendMessage(msg);
	}

}

/*
 * Sends a delete request off the UI thread through the fragment's appContext.requestJson with a
 * callback holding the record id, then sends the result to the fragment's handler.
 */
package net.velsaro.app.widget;

import android.os.Message;

class SportsDeleteRunnable implements Runnable {
	final SportsDeleteConfirmListener owner;
	private final int id;

	SportsDeleteRunnable(SportsDeleteConfirmListener sportsDeleteConfirmListener, int id) {
		this.owner = sportsDeleteConfirmListener;
		this.id = id;
	}

	@Override
	public void run() {
		Message message = new Message();
		SportsDeleteApiCallback callback = new SportsDeleteApiCallback(this, id);
		// The codes are set before the request, so the handler gets what 1 and arg2 3 even when
		// the request throws, with obj left unset.
		try {
			message.arg1 = 0;
			message.arg2 = 3;
			message.what = 1;
			message.obj = this.owner.owner.owner.appContext.requestJson(0, "",
					"http://api.sports.example/action/json_201411/sports.jsp", true, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.owner.owner.owner.handler.sendMessage(message);
	}
}

/*
 * Background task that requests the organisation list from jigou.jsp through requestResult and
 * posts the result to MyFamily's eventHandler. It reaches MyFamily through the delete listener,
 * then its action listener, then its holder.
 */
package net.tortavia.app.ui;

import android.os.Message;

import java.util.HashMap;

class OrgListLoader implements Runnable {

	final FamilyDeleteConfirmListener delConfirmListener;

	OrgListLoader(FamilyDeleteConfirmListener delConfirmListener) {
		this.delConfirmListener = delConfirmListener;
	}

	@Override
	public void run() {
		// The message is taken from the same handler it is sent to, so the message and the handler
		// stay paired.
		Message msg = delConfirmListener.actionListener.holder.family.eventHandler
				.obtainMessage(131082);
		String req_url = "http://api.example/action/json_201411/jigou.jsp";
		OrgListCallback callback = new OrgListCallback(this);
		try {
			// The callback is passed as a HashMap, so OrgListCallback must extend HashMap or the
			// cast throws ClassCastException.
			msg.obj = delConfirmListener.actionListener.holder.family.appContext
					.requestResult(req_url, (HashMap) callback, (String) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even when the request threw, with obj left null.
		delConfirmListener.actionListener.holder.family.eventHandler
				.sendMessage(msg);
	}

}

/*
 * Background job that loads the subscription list with requestSubscribeList(false) and posts the
 * reply to the activity's handler as message 100. A null reply is still posted, but an exception
 * posts nothing.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class SubscribeListLoadTask implements Runnable {
	final SubscribeListActivity activity;

	SubscribeListLoadTask(SubscribeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject ft = null;
		try {
			ft = activity.requestSubscribeList(false);
			Message msg = new Message();
			msg.what = 100;
			msg.obj = ft;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

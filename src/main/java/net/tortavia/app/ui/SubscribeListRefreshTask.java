/*
 * Pull-down worker that loads the list with requestSubscribeList(true) and posts the reply to the
 * activity's handler as message 100.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class SubscribeListRefreshTask implements Runnable {
	final SubscribeListRefreshListener       listener;

	SubscribeListRefreshTask(
			SubscribeListRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		JSONObject ft = null;
		try {
			ft = listener.activity.requestSubscribeList(true);
			Message msg = new Message();
			msg.what = 100;
			msg.obj = ft;
			listener.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			// The failure path also posts message 100, with ft still null if the request itself
			// threw, so the handler stops the refresh indicators either way.
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 100;
			msg.obj = ft;
			listener.activity.handler.sendMessage(msg);
		}
	}
}

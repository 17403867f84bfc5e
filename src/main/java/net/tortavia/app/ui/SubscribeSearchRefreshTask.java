/*
 * Pull-down worker that fetches search results with requestSearchResult(true) and posts them to
 * the activity's handler as message 100. If the request throws, only the stack trace is printed
 * and no message is sent.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class SubscribeSearchRefreshTask implements Runnable {
	final SubscribeSearchRefreshListener       listener;

	SubscribeSearchRefreshTask(
			SubscribeSearchRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		JSONObject ft = null;
		try {
			ft = listener.activity.requestSearchResult(true);
			Message msg = new Message();
			msg.what = 100;
			msg.obj = ft;
			listener.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

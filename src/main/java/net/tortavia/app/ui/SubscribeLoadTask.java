/*
 * Background Runnable started by SubscribeRefreshListener that calls fetchMessages and posts the
 * list as message 103; if fetching throws, nothing is sent.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class SubscribeLoadTask implements Runnable {
	
	final SubscribeRefreshListener listener;
	
	SubscribeLoadTask(SubscribeRefreshListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 103;
		JSONObject list = null;
		try {
			list = listener.activity.fetchMessages();
			msg.obj = list;
			listener.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

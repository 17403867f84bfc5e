/*
 * Background Runnable that fetches SubscribeActivity's menu data and posts it to the activity
 * handler as message 102; if fetchJiGouInfo throws, nothing is sent.
 */
package net.tortavia.app.ui;

import android.os.Message;

import org.json.JSONObject;

class MenuLoadTask implements Runnable {
	
	final SubscribeActivity activity;
	
	MenuLoadTask(SubscribeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 102;
		JSONObject infos = null;
		try {
			infos = activity.fetchJiGouInfo();
			msg.obj = infos;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

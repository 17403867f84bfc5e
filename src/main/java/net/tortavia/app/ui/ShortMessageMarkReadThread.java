/*
 * Marks a message read on a separate thread, then posts 131073 so that ShortMessageHandler clears
 * and reloads the list.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class ShortMessageMarkReadThread extends Thread {
	
	final ShortMessageItemClickListener listener;
	private final long id;
	
	ShortMessageMarkReadThread(ShortMessageItemClickListener listener, long id) {
		this.listener = listener;
		this.id = id;
	}
	
	@Override
	public void run() {
		net.velsaro.app.bean.Result res = new net.velsaro.app.bean.Result();
		try {
			// When offline, no request is made and the default Result is posted. The id is
			// narrowed from long to int.
			if (listener.shortMessage.appContext.isNetworkAvailable()) {
				res = ApiClient.updateMessageStatus(listener.shortMessage.appContext, listener.shortMessage.appContext.getUserId(), (int) id);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 131073;
		msg.obj = res;
		listener.shortMessage.handler.sendMessage(msg);
	}

}

/*
 * Fetches detail data off the UI thread and reports to the given handler: what = 1 on success, or
 * what = -1 with the exception as obj on failure. When fetchDetail returns false nothing is sent,
 * while an exception leaves done true, so failures are always reported.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class RefreshThread extends Thread {

	private final Handler handler;

	final PrivatecustomDetail detail;

	RefreshThread(PrivatecustomDetail context, Handler handler) {
		super();
		this.detail = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Starts true so the catch path still sends its message.
		boolean done = true;
		Message msg = new Message();
		try {
			done = detail.fetchDetail();
			sleep(10);
			msg.what = 1;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		if (done)
			handler.sendMessage(msg);
	}
}

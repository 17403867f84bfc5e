/*
 * Waits 300 ms off the UI thread, then posts code 200 to the posting screen's handler so the popup
 * appears; if the sleep is interrupted, it posts -3 instead.
 */
package net.tortavia.app.ui;

import android.os.Message;

/**
 * 延迟300毫秒后显示popUpWindow
 */
class DelayThread extends Thread {

	final DoctorChatContentStart activity;

	DelayThread(DoctorChatContentStart activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Message msg = new Message();
		msg.what = -3;
		try {
			Thread.sleep(300);
			msg.what = 200;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendMessage(msg);
	}
}

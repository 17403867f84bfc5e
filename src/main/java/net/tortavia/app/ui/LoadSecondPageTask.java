/*
 * Loads Guanai's second page off the UI thread and posts it to resultHandler with code 100.
 */
package net.tortavia.app.ui;

import android.os.Message;

class LoadSecondPageTask implements Runnable {
	final Guanai guanai;

	LoadSecondPageTask(Guanai guanai) {
		this.guanai = guanai;
	}

	public void run() {
		Message msg = new Message();
		msg.what = 100;
		try {
			msg.obj = this.guanai.loadSecondPage(true);
			this.guanai.resultHandler.sendMessage(msg);
		} catch (Exception e) {
			// If loadSecondPage throws, no message is sent at all.
			e.printStackTrace();
		}
	}
}

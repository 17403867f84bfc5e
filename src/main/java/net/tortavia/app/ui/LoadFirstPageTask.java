/*
 * Loads Guanai's first page off the UI thread and posts it to resultHandler with code 101.
 */
package net.tortavia.app.ui;

import android.os.Message;

class LoadFirstPageTask implements Runnable {
	final Guanai guanai;

	LoadFirstPageTask(Guanai guanai) {
		this.guanai = guanai;
	}

	public void run() {
		Message msg = new Message();
		msg.what = 101;
		try {
			msg.obj = this.guanai.loadFirstPage(true);
			this.guanai.resultHandler.sendMessage(msg);
		} catch (Exception e) {
			// If loadFirstPage throws, no message is sent at all.
			e.printStackTrace();
		}
	}
}

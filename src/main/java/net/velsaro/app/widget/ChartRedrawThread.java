/*
 * Sleeps 10 milliseconds on its own thread and then sends the handler a message with what 1. If
 * the sleep threw, it sends -1 instead.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

class ChartRedrawThread extends Thread {
	final DrawChart chart;
	private final Handler handler;

	ChartRedrawThread(DrawChart chart, Handler handler) {
		this.chart = chart;
		this.handler = handler;
	}

	public void run() {
		Message message = new Message();
		try {
			sleep(10L);
			message.what = 1;
		} catch (Exception exception) {
			exception.printStackTrace();
			message.what = -1;
		}
		handler.sendMessage(message);
	}
}

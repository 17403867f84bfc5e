/*
 * Shows a short toast from a new thread. Looper.prepare() gives the thread the message queue a
 * toast needs, and Looper.loop() then dispatches on it until something ends the loop.
 */
package net.tortavia.app;

import android.content.Context;
import android.os.Looper;

import net.tellatra.util.AppUtils;

class ExceptionToastThread extends Thread {
	private final Context context;
	private final String message;
	final AppException exception;
	ExceptionToastThread(AppException exception,Context context,String message) {
		super();
		this.exception = exception;
		this.context = context;
		this.message = message;
	}
	public void run() {
		Looper.prepare();
		AppUtils.showShortToastMsg(context, message);
		Looper.loop();
	}
}

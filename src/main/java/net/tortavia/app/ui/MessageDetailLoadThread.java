/*
 * Background thread that marks the owner's current message as read through
 * ApiClient.markMessageRead, then posts to the given handler. The message carries what 0 on
 * success, or -1 with the AppException in obj on failure, and always carries the caller's mode in
 * arg1.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class MessageDetailLoadThread extends Thread {
	MessageOfMiaoQuanDetail owner = null;
	private final Handler handler;
	private final int mode;

	MessageDetailLoadThread(MessageOfMiaoQuanDetail c, int mode,
			Handler h) {
		owner = c;
		this.mode = mode;
		handler = h;
	}

	public void run() {
		Message msg = new Message();
		msg.what = 0;
		try {
			ApiClient.markMessageRead(owner.appContext,
					owner.appContext.getUserId(),
					owner.messageId, 1);
			// 成功
		} catch (AppException e) {
			// 异常
			msg.what = -1;
			e.printStackTrace();
			msg.obj = e;
		}

		msg.arg1 = mode;
		handler.sendMessage(msg);
	}
}

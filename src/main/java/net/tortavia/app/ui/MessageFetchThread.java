/*
 * Thread that calls ApiClient.markMessageRead for the given page and reports to the handler. It
 * sends what 2 on success, or what -1 with the AppException in obj on failure. arg1 carries the
 * caller's arg back unchanged in both cases.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

/**
 * 当前用户的消息获取线程
 */
class MessageFetchThread extends Thread {
	private final int page;
	private final int arg;
	private final Handler handler;

	final MessageOfMiaoQuan owner;

	MessageFetchThread(MessageOfMiaoQuan owner, int page, int arg, Handler handler) {
		super();
		this.owner = owner;
		this.page = page;
		this.arg = arg;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();

		msg.what = 2;
		try {
			ApiClient.markMessageRead(owner.appContext, owner.appContext
					.getUserId(), page, 1);
		} catch (AppException e) {
			msg.what = -1;
			e.printStackTrace();
			msg.obj = e;
		}
		msg.arg1 = arg;
		handler.sendMessage(msg);
	}
}

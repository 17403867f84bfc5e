/*
 * When the network is available, this worker calls ApiClient.updateMessage for the user with the
 * given type and page. It posts the returned int to loadHandler as message 131081, with the type
 * in arg1 and the return value in arg2. Without network nothing is sent, and an AppException is
 * only printed.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class SystemMessageLoadThread extends Thread {
	final SystemMessage systemMessage;

	private final int type;

	private final int page;

	SystemMessageLoadThread(SystemMessage systemMessage, int type,
			int page) {
		this.systemMessage = systemMessage;
		this.type = type;
		this.page = page;
	}

	@Override
	public void run() {
		try {
			if (systemMessage.appContext.isNetworkAvailable()) {
				Message msg = systemMessage.loadHandler.obtainMessage(131081);
				msg.arg1 = type;
				msg.arg2 = ApiClient.updateMessage(systemMessage.appContext, systemMessage.appContext.getUserId(), type, page);
				systemMessage.loadHandler.sendMessage(msg);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
}

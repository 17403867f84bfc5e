/*
 * When the network is available, this worker calls ApiClient.getMemberNo for one message, using
 * its id and its second extension field parsed as an int. It then sends an empty message with what
 * 2 to the callback. The callback receives no payload, only the signal that the call returned
 * without an AppException.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Message2;

class SystemMessageUpdateThread extends Thread {
	final SystemMessage systemMessage;

	private final Message2 item;

	private final Handler callback;

	SystemMessageUpdateThread(SystemMessage systemMessage,
			Message2 item, Handler callback) {
		this.systemMessage = systemMessage;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			if (systemMessage.appContext.isNetworkAvailable()) {
				Message msg = new Message();
				msg.what = 2;
				ApiClient.getMemberNo(systemMessage.appContext,
						systemMessage.appContext.getUserId(), item.getId(),
						Integer.parseInt(item.getExtension2()));
				callback.sendMessage(msg);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
}

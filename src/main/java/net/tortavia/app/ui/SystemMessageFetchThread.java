/*
 * When the network is available, this worker fetches member detail for one message, using its id
 * and its second extension field parsed as an int. It sends an empty message with what 1 to the
 * given callback. It then posts the detail result to loadHandler as message 268632074, with the
 * message's type in arg1.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Message2;

class SystemMessageFetchThread extends Thread {
	final SystemMessage systemMessage;

	private final Message2 item;

	private final Handler callback;

	SystemMessageFetchThread(SystemMessage systemMessage, Message2 item,
			Handler callback) {
		this.systemMessage = systemMessage;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			if (systemMessage.appContext.isNetworkAvailable()) {
				Message msg = new Message();
				msg.what = 1;
				Message result_msg = systemMessage.loadHandler
						.obtainMessage(268632074);
				result_msg.arg1 = item.getType();
				result_msg.obj = ApiClient.getMemberDetail(
						systemMessage.appContext,
						systemMessage.appContext.getUserId(), item.getId(),
						Integer.parseInt(item.getExtension2()));
				// The callback is notified before the result reaches loadHandler, and both are
				// sent only after the request has returned.
				callback.sendMessage(msg);
				systemMessage.loadHandler.sendMessage(result_msg);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
}

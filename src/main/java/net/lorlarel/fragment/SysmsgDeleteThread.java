/*
 * Calls ApiClient.getMemberNo for one message on its own thread. It posts a what-2 message to the
 * caller's handler only after the call returns; the call's return value is not passed on.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Message2;

class SysmsgDeleteThread extends Thread {
	final MessageOfSystem system;
	private final Message2 message;
	private final Handler handler;
	SysmsgDeleteThread(MessageOfSystem system, Message2 message, Handler handler){
		this.system=system;
		this.message=message;
		this.handler=handler;
	}
	@Override
	public void run() {
		try {
			// Offline, the what-2 message is never sent; when getMemberNo throws AppException, -1
			// with the exception is sent instead.
			if (system.appContext.isNetworkAvailable()) {
				Message msg = new Message();
				msg.what = 2;
				ApiClient.getMemberNo(system.appContext, 
						system.appContext.getUserId(), message.getId(), 
						Integer.parseInt(message.getExtension2()));
				handler.sendMessage(msg);
			}
		} catch (AppException e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(-1, e));
		}
	}
}

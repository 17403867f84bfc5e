/*
 * Fetches member detail for one message on its own thread, then sends two messages. First comes
 * what 1 to the caller's handler, then 131087 to the action handler, with the message type in arg1
 * and the API result in obj.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Message2;

class SysmsgFetchThread extends Thread {
	final MessageOfSystem system;
	private final Message2 message;
	private final Handler handler;
	SysmsgFetchThread(MessageOfSystem system,Message2 message,Handler handler){
		this.system=system;
		this.message=message;
		this.handler=handler;
	}
	@Override
	public void run() {
		try {
			// Offline, nothing is sent. If getMemberDetail throws AppException, the caller gets -1
			// with the exception.
			if (system.appContext.isNetworkAvailable()) {
				Message msg = new Message();
				msg.what = 1;
				// The action message is prepared before the call but sent only after it returns,
				// so a failed call never reaches SysmsgActionHandler.
				Message actionMsg = system.actionHandler.obtainMessage(131087);
				actionMsg.arg1 = message.getType();
				actionMsg.obj = ApiClient.getMemberDetail(system.appContext, 
						system.appContext.getUserId(), message.getId(), 
						Integer.parseInt(message.getExtension2()));
				handler.sendMessage(msg);
				system.actionHandler.sendMessage(actionMsg);
			}
		} catch (AppException e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(-1, e));
		}
	}
}

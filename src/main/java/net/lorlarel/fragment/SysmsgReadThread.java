/*
 * When online, sends a read-state update for one message on its own thread. It then posts 131081
 * to the action handler with the type in arg1 and updateMessage's int result in arg2. An
 * AppException is only logged.
 */
package net.lorlarel.fragment;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class SysmsgReadThread extends Thread {
	final MessageOfSystem system;
	private final int type;
	private final int id;
	SysmsgReadThread(MessageOfSystem system,int type,int id){
		this.system=system;
		this.type=type;
		this.id=id;
	}
	@Override
	public void run() {
		try {
			if (system.appContext.isNetworkAvailable()) {
				Message msg = system.actionHandler.obtainMessage(131081);
				msg.arg1 = type;
				int i = ApiClient.updateMessage(system.appContext, system.appContext.getUserId(), 
						type, id);
				msg.arg2 = i;
				system.actionHandler.sendMessage(msg);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
}

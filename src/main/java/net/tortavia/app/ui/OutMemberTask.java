/*
 * Worker that calls doStarAction with "outmember" for the current user and the fs_id group. It
 * then sends one message to the owner's handler: what 131074 with the returned data, or what -1
 * with no obj after an AppException.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class OutMemberTask implements Runnable{
	final ApplyJoinDialogListener host;
	OutMemberTask(ApplyJoinDialogListener host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		// Presetting -1 lets the catch path fall through to the send unchanged.
		msg.what = -1;
		try {
			Object data = ApiClient.doStarAction(host.owner.appContext,"outmember", host.owner.appContext.getUserId(), host.owner.friendSterData.optInt("fs_id"));
			msg.obj = data;
			msg.what = 131074;
		} catch (AppException e) {
			e.printStackTrace();
		}
		host.owner.handler.sendMessage(msg);
	}
}

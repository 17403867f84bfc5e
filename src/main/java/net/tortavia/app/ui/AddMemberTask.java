/*
 * Calls ApiClient.doStarAction with "addmember", the current user id and the circle's fs_id, then
 * reports the outcome to the owner's handler.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class AddMemberTask implements Runnable {
	final FriendSterjieshao owner;

	AddMemberTask(FriendSterjieshao owner) {
		this.owner = owner;
	}

	public void run() {
		Message msg = new Message();
		// what stays -1 if the call throws AppException; 131074 marks success, with the reply in
		// obj.
		msg.what = -1;
		try {
			Object req = ApiClient.doStarAction(owner.appContext, "addmember",
					owner.appContext.getUserId(), owner.friendSterData.optInt("fs_id"));
			msg.obj = req;
			msg.what = 131074;
		} catch (AppException e) {
			e.printStackTrace();
		}
		owner.handler.sendMessage(msg);
	}
}

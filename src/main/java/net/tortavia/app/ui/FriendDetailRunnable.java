/*
 * Worker that uploads host.imageFile as the head image of the fs_id group for the current user. On
 * success it sends the Result to host.handler with what 131080; on AppException it sends an empty
 * message with what -1.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class FriendDetailRunnable implements Runnable{
	final FriendSterjieshao host;
	FriendDetailRunnable(FriendSterjieshao host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			Result hasApply = ApiClient.editStarHead(host.appContext, host.appContext.getUserId(), host.friendSterData.optInt("fs_id"), host.imageFile);
			Message msg = new Message();
			msg.obj = hasApply;
			msg.what = 131080;
			host.handler.sendMessage(msg);
		} catch (AppException e) {
			e.printStackTrace();
			host.handler.sendEmptyMessage(-1);
		}
	}
}

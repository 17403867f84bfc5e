/*
 * Sends a follow request from the logged-in user to the profile's user in the background and posts
 * the Result to uiHandler as message 131085.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class ProfileLoadRunnable implements Runnable {
	final MyProfile profile;

	ProfileLoadRunnable(MyProfile myProfile) {
		super();
		profile = myProfile;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 131085;
		// A fresh Result stays in obj if the request throws, so the handler never receives null.
		msg.obj = new Result();
		try {
			msg.obj = ApiClient.setFriend(profile.appContext, profile.appContext.getUserId(),
					profile.userId);
		} catch (AppException e) {
			e.printStackTrace();
		}
		MyProfile.uiHandler.sendMessage(msg);
	}
}

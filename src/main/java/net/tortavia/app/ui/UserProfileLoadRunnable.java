/*
 * Uploads the page's avatarFile as the user's head image through ApiClient.setUserHead off the
 * main thread, then posts the result as message 131080; an AppException leaves obj null.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class UserProfileLoadRunnable implements Runnable{
	final EditMyProfile profilePage;

	UserProfileLoadRunnable(final EditMyProfile profilePage) {
		this.profilePage = profilePage;
	}

	@Override
	public void run() {
		Message message = profilePage.handler.obtainMessage(131080);
		try {
			message.obj = ApiClient.setUserHead(profilePage.appContext, profilePage.user.getUid(), profilePage.avatarFile);
		} catch (AppException e) {
			e.printStackTrace();
		}
		profilePage.handler.sendMessage(message);
	}
}

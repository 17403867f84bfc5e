/*
 * Background Runnable that uploads settings.logoFile through ApiClient.editStarHead for the
 * current user and the circle's fs_id, then posts the result to SettingsHandler as message 131080.
 * On AppException obj stays null and the message is still sent.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class SettingsUpdateTask implements Runnable {
	
	final SterSettings settings;
	
	SettingsUpdateTask(SterSettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void run() {
		final Message msg = settings.handler.obtainMessage(131080);
		try {
			msg.obj = ApiClient.editStarHead(settings.appContext, 
					settings.appContext.getUserId(), 
					settings.sterInfo.optInt("fs_id"), 
					settings.logoFile);
		} catch (AppException e) {
			e.printStackTrace();
		}
		settings.handler.sendMessage(msg);
	}
}

/*
 * Background Runnable that calls ApiClient.setMemberOut for the current user and the circle's
 * fs_id, then posts the result to SterSettings' handler as message 131074. An AppException leaves
 * obj null, and the message is still sent so the button is restored.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class QuitCircleTask implements Runnable {
	
	final QuitCircleDialogListener dialogListener;
	
	QuitCircleTask(QuitCircleDialogListener dialogListener)
	{
		this.dialogListener = dialogListener;
	}

	@Override
	public void run() {
		final Message msg = dialogListener.settings.handler.obtainMessage(131074);
		try {
			msg.obj = ApiClient.setMemberOut(dialogListener.settings.appContext, 
					dialogListener.settings.appContext.getUserId(), 
					dialogListener.settings.sterInfo.optInt("fs_id"));
		} catch (AppException e) {
			e.printStackTrace();
		}
		dialogListener.settings.handler.sendMessage(msg);
	}
}

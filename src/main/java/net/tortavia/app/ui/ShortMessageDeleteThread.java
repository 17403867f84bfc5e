/*
 * Deletes a message on a separate thread and then posts 131073, which makes ShortMessageHandler
 * clear and reload the message list.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class ShortMessageDeleteThread extends Thread {

	final ShortMessageDeleteDialogListener dialogListener;
	private final long id;
	
	ShortMessageDeleteThread(ShortMessageDeleteDialogListener dialogListener, long id) {
		this.dialogListener = dialogListener;
		this.id = id;
	}
	
	@Override
	public void run() {
		net.velsaro.app.bean.Result res = new net.velsaro.app.bean.Result();
		try {
			// When offline, no request is sent and the default Result is posted. 131073 is sent
			// either way. The long id is narrowed to int for the API.
			if (dialogListener.longClickListener.shortMessage.appContext.isNetworkAvailable()) {
				res = ApiClient.deleteStarMessage(dialogListener.longClickListener.shortMessage.appContext, dialogListener.longClickListener.shortMessage.appContext.getUserId(), (int) id);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 131073;
		msg.obj = res;
		dialogListener.longClickListener.shortMessage.handler.sendMessage(msg);
	}

}

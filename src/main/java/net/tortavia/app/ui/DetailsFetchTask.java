/*
 * Deletes the details screen's article through ApiClient on a background thread and always posts
 * one message to that screen's handler. The message's what stays -1 on AppException and becomes
 * 131082, carrying the API result, on success.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class DetailsFetchTask implements Runnable {

	final DetailsRetryListener listener;

	DetailsFetchTask(final DetailsRetryListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = -1;
		try {
			msg.obj = ApiClient.deleteArticle(listener.details.appContext,
					listener.details.appContext.getUserId(), listener.details.artId);
			msg.what = 131082;
		} catch (AppException e) {
			e.printStackTrace();
		}
		listener.details.handler.sendMessage(msg);
	}
}

/*
 * Deletes the selected system message off the UI thread and reports the API result to the screen's
 * loadHandler as message code 131073. The message is read from owner.selectedMessage, so the
 * long-click listener must set it first.
 */
package net.tortavia.app.ui;

import android.os.AsyncTask;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class SystemMessageDeleteTask extends AsyncTask<Void, Void, Boolean> {
	final SystemMessage owner;

	SystemMessageDeleteTask(final SystemMessage outer) {
		owner = outer;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * onPostExecute and doInBackground only delegate, to onDeleteResult and deleteMessage
	 * respectively.
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		onDeleteResult(result);
	}

	protected void onDeleteResult(Boolean result) {
		super.onPostExecute(result);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return deleteMessage(params);
	}

	protected Boolean deleteMessage(Void... params) {
		boolean ret = false;
		try {
			// When the network is down the API call is skipped and an empty Result is posted
			// instead.
			Result res = new Result();
			if (owner.appContext.isNetworkAvailable()) {
				res = ApiClient.delMessage(owner.appContext, owner.appContext
						.getUserId(), owner.selectedMessage.getId());
			}
			Message msg = new Message();
			msg.what = 131073;
			msg.obj = res;
			owner.loadHandler.sendMessage(msg);
			// True means a message was posted. An AppException skips the post and returns false.
			ret = true;
		} catch (AppException e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;
	}
}

/*
 * Deletes the currently selected system message on a background thread and posts the outcome to
 * the action handler of MessageOfSystem as a 131073 message carrying a Result. doInBackground and
 * onPostExecute only delegate to doDelete and finishDelete. The returned Boolean is false only
 * when the API call throws AppException.
 */
package net.lorlarel.fragment;

import android.os.AsyncTask;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class DeleteMessageTask extends AsyncTask<Void, Void, Boolean> {
	final MessageOfSystem system;
	DeleteMessageTask(MessageOfSystem system){
		this.system=system;
	}
	protected Boolean doDelete(Void... params) {
		try {
			// Offline, no request is made and this default Result is sent instead, so the handler
			// never receives a null obj.
			Result res = new Result();
			if (system.appContext.isNetworkAvailable()) {
				res = ApiClient.delMessage(system.appContext, system.appContext.getUserId(), 
						system.selectedMessage.getId());
				
			}
			Message msg = new Message();
			msg.what = 131073;
			msg.obj = res;
			system.actionHandler.sendMessage(msg);

		} catch (AppException exce) {
			exce.printStackTrace();
			return false;
		}
		return true;
	}

	protected void finishDelete(Boolean result) {
		super.onPostExecute(result);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return doDelete(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		finishDelete(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}

/*
 * Deletes MessageOfSystem's pendingMessage on a background thread through ApiClient.delMessage and
 * reports to owner.updateHandler with message 0x20001 carrying a Result. The UI-thread hooks only
 * call the AsyncTask defaults.
 */
package net.tortavia.app.ui;

import android.os.AsyncTask;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Result;

class SubmitUserInfoTask extends AsyncTask<Void, Void, Boolean> {
		
	final MessageOfSystem owner;
		SubmitUserInfoTask(MessageOfSystem _p){
			owner = _p;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return submitInfo(params);
		}

		protected Boolean submitInfo(Void... params) {
			Result res = new Result();
			boolean isResult = false;
			try {
				// Without a network no request is made; the blank Result is still sent and the
				// task returns true.
				if(owner.appContext.isNetworkAvailable()){
					res = ApiClient.delMessage(owner.appContext, owner.appContext.getUserId(), owner.pendingMessage.getId());
				}
				Message msg = new Message();
				msg.what = 0x20001;
				msg.obj = res;
				owner.updateHandler.sendMessage(msg);
				isResult = true;
			} catch (AppException e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.what = 0x20001;
				msg.obj = res;
				owner.updateHandler.sendMessage(msg);
			}
			return isResult;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			handleResult(result);
		}
		
		protected void handleResult(Boolean state) {
			super.onPostExecute(state);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

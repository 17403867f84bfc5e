/*
 * Sends a request for the current group in the background and reports the outcome. doInBackground
 * builds an ApiListener with empty callbacks, fills its parameters from MemberAddParams and calls
 * requestResult. On success onPostExecute broadcasts action 131085 with the group and user ids,
 * which QuanZiActionReceiver uses to refresh that group's fragments.
 */
package net.tortavia.app.ui;

import android.content.Intent;
import android.os.AsyncTask;

import net.tellatra.util.AppUtils;
import net.velsaro.app.api.Doc;
import net.velsaro.app.bean.Result;

class QuanZiPostTask extends AsyncTask<Integer, Void, Result> {

	final QuanZi quanZi;

	QuanZiPostTask(QuanZi context) {
		super();
		this.quanZi = context;
	}

	@Override
	protected Result doInBackground(Integer... params) {
		Result res = null;
		final ApiListener callback = new ApiListener(quanZi, false) {

			@Override
			public void onCallStarted() {
			}

			@Override
			public void onCallCompleted(int total) {
			}

			@Override
			public void onDataResponse(Doc doc) {
			}
		};
		// Request parameters come from MemberAddParams, built from this task.
		callback.putAll(new MemberAddParams(this));
		try {
			res = quanZi.app.requestResult("http://app.example/action/json_201411/guanai_quanzi.jsp", callback,
					"errorCode");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception yields a default Result, so onPostExecute always receives an object.
			res = new Result();
		}
		return res;
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (result.OK()) {
			Intent intent = new Intent();
			intent.setAction("yx.nianjia.com.cn.STER");
			intent.putExtra("action", 131085);
			intent.putExtra("fsID", quanZi.fsId);
			intent.putExtra("userID", quanZi.app.getUserId());
			quanZi.sendBroadcast(intent);
		}
		// The server's message is shown whether or not the result was OK.
		AppUtils.showShortToastText(quanZi, result.getMessage());
	}
}

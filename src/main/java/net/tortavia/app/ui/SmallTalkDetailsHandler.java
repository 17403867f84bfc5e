/*
 * Applies the background results for the SmallTaklDetails screen. Message 131081 binds the loaded
 * details, and starts a pull refresh if the data is over an hour old. Messages 131082, 131083 and
 * 131084 carry a Result. On success, each sends a "yx.nianjia.com.cn.MOMENT" broadcast whose
 * "action" extra equals the message code, so receivers can tell them apart. 131082 then closes the
 * screen. 131083 and 131084 reload the details with force.
 */
package net.tortavia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SmallTalkDetailsHandler extends Handler {
	final SmallTaklDetails details;
	/**
	 * Holds the last Result handled. Each case overwrites it.
	 */
	private Result result;
	
	SmallTalkDetailsHandler(final SmallTaklDetails details) {
		super();
		this.details = details;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 131081:
			// Released first, so the spinner stops even when the handler breaks out early below.
			details.refreshView.onPullDownRefreshComplete();
			if (msg.obj != null) {
				details.tweetJson = (JSONObject) msg.obj;
				if (details.tweetJson == null || !details.tweetJson.optBoolean("type", false)) {
					AppUtils.showShortToastMsg(details, details.tweetJson.optString("msg"));
					break;
				}
				final long currentTime = new Date().getTime();
				details.timestamp = details.tweetJson.optLong("refresh_time", currentTime / 1000);
				// 3600 seconds is one hour. Stale cached data is still bound below while the
				// refresh runs.
				if ((currentTime / 1000 - details.timestamp > 3600) && details.appContext.isNetworkAvailable()) {
					details.refreshView.doPullRefreshing(true, 0);
				}
				details.bindData();
			} else {
				AppUtils.showShortToastRes(details, R.string.load_failed);
			}
			break;
		case 131082:
			result = (Result) msg.obj;
			AppUtils.showShortToastMsg(details, result.getMessage());
			if (result.OK()) {
				final Intent intent = new Intent();
				intent.setAction("yx.nianjia.com.cn.MOMENT");
				intent.putExtra("action", 131082);
				// fs_id falls back to 0 when it is missing from the loaded details.
				intent.putExtra("fsid", details.tweetJson.optInt("fs_id", 0));
				intent.putExtra("tweetid", details.artId);
				details.sendBroadcast(intent);
				details.finish();
			}
			break;
		// The success steps are: reload, move focus off the input, hide the keyboard, close the
		// comment dialog, and broadcast the new item's JSON.
		case 131083:
			result = (Result) msg.obj;
			AppUtils.showShortToastMsg(details, result.getMessage());
			if (result.OK()) {
				details.loadDetails(details.artId, true);
				details.commentInput.clearFocus();
				details.sendButton.requestFocus();
				final InputMethodManager imm = (InputMethodManager) details.getSystemService(Context.INPUT_METHOD_SERVICE);
				// 隐藏软键盘
				imm.hideSoftInputFromWindow(details.commentInput.getWindowToken(), 2);
				details.commentDialog.dismiss();
				final JSONObject res = (JSONObject) result.getObject();
				final Intent intent = new Intent();
				intent.setAction("yx.nianjia.com.cn.MOMENT");
				intent.putExtra("action", 131083);
				intent.putExtra("fsid", details.tweetJson.optInt("fs_id", 0));
				intent.putExtra("tweet", res.toString());
				details.sendBroadcast(intent);
			}
			// Runs on success and failure alike, so the send button becomes usable again.
			details.sendButton.setText("发送");
			details.sendButton.setClickable(true);
			break;
		// Like 131083, but it closes no dialog and leaves the keyboard as it is.
		case 131084:
			result = (Result) msg.obj;
			AppUtils.showShortToastMsg(details, result.getMessage());
			if (result.OK()) {
				details.loadDetails(details.artId, true);
				final JSONObject res = (JSONObject) result.getObject();
				final Intent intent = new Intent();
				intent.setAction("yx.nianjia.com.cn.MOMENT");
				intent.putExtra("action", 131084);
				intent.putExtra("fsid", details.tweetJson.optInt("fs_id", 0));
				intent.putExtra("tweet", res.toString());
				details.sendBroadcast(intent);
			}
			break;
		}
	}
}

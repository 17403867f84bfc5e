/*
 * Turns the reply to a topic submission, delivered as message 1 on the UI thread, into screen
 * changes on AddTopicActivity. A JSON reply whose "type" is true closes the screen with RESULT_OK
 * and a "type" extra. Any other reply, or no reply at all, swaps the loading view for the refresh
 * button. Each reply to message 1 ends with a toast and with the loading animation being stopped.
 */
package net.tortavia.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;
import yx.nianjia.com.cnn.R;

class AddTopicHandler extends Handler {
	final AddTopicActivity activity;

	AddTopicHandler(AddTopicActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (message.obj != null) {
				JSONObject json = (JSONObject) message.obj;
				// "type" defaults to false, so a reply without it is handled as a failure, and its
				// "msg" or the unknown-error string is shown.
				if (json.optBoolean("type", false)) {
					Intent i = new Intent();
					i.putExtra("type", true);
					activity.setResult(Activity.RESULT_OK, i);
					activity.finish();
					activity.loadingView.setVisibility(View.GONE);
					activity.publishButton.setVisibility(View.VISIBLE);
				} else {
					activity.loadingView.setVisibility(View.GONE);
					activity.refreshButton.setVisibility(View.VISIBLE);
				}
				AppUtils.showShortToastText(activity.appContext, json.optString("msg", activity.getString(R.string.unknow_error)));
			} else {
				activity.loadingView.setVisibility(View.GONE);
				activity.refreshButton.setVisibility(View.VISIBLE);
				AppUtils.showShortToastRes(activity.appContext, R.string.load_error);
			}
			// Rewinding to frame 0 and removing showLoadingTask from uiHandler stops the loading
			// animation from posting itself again.
			activity.loadingView.setBackgroundResource(activity.loadingIcons[0]);
			activity.loadingIndex = 0;
			activity.uiHandler.removeCallbacks(activity.showLoadingTask);
		}
	}
}

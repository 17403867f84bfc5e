/*
 * Handles MyProfile's UI-thread messages. Message 131073 restarts loading from page 1. Message
 * 131081 takes a loaded profile JSON, records its page count and refresh time, rebinds the screen
 * and sets whether pull-up loading is allowed. Message 131085 takes the follow request's Result
 * and updates the edit button.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class ProfileHandler extends Handler {
	final MyProfile profile;

	Result result;

	ProfileHandler(MyProfile myProfile) {
		super();
		profile = myProfile;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			profile.progressBar.setVisibility(View.VISIBLE);
			profile.currentPage = 0;
			profile.requestType = 131081;
			profile.loadPage(profile.userId, 1, true);
			break;
		case 131081:
			if (msg.obj != null) {
				profile.profileJson = (JSONObject) msg.obj;
				if (profile.profileJson.optBoolean("type", false)) {
					profile.pageSize = profile.profileJson.optInt("pagesize", 1);
					long time = new Date().getTime();
					profile.timestamp = profile.profileJson.optLong("refresh_time", time / 1000);
					// A refresh_time more than an hour old, with the network available, forces one
					// more load of page totalPages; for example, a time 4000 seconds back reloads
					// it.
					if (time / 1000 - profile.timestamp > 3600 && profile.appContext.isNetworkAvailable()) {
						profile.requestType = 131081;
						profile.loadPage(profile.userId, profile.totalPages,
								true);
					}
					profile.bindProfile();
					if (profile.totalPages >= profile.pageSize)
						profile.refreshListView.setPullLoadEnabled(false);
					else
						profile.refreshListView.setPullLoadEnabled(true);
				} else {
					AppUtils.showShortToastText(profile, profile.profileJson.optString("msg"));
				}
			} else {
				AppUtils.showShortToastRes(profile, R.string.load_failed);
			}
			profile.progressBar.setVisibility(View.INVISIBLE);
			if (profile.totalPages > 1) {
				profile.refreshListView.onPullUpRefreshComplete();
			}
			break;
		case 131085:
			result = (Result) msg.obj;
			if (result.OK()) {
				// On success a 131073 message restarts the profile load from page 1; on failure
				// the button is made clickable again so the follow can be retried.
				MyProfile.uiHandler.sendEmptyMessage(131073);
				profile.editButton.setText("已关注");
			} else {
				profile.editButton.setText("关注失败");
				profile.editButton.setClickable(true);
			}
			break;
		default:
			break;
		}
	}
}

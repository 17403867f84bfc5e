/*
 * Applies a friend-circle list load (code 131088) on the main thread. It stores the JSON and its
 * "fuwuArr" array on the page, fills the adapter and reattaches it to the list view, or else shows
 * the server or load-failure message. The pull-down animation is ended in every case.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import org.json.JSONObject;

import net.tellatra.util.AppUtils;

import yx.nianjia.com.cnn.R;

class FriendSterAboutHandler extends Handler {
	
	final FriendSterAbout friendSterPage;
	
	FriendSterAboutHandler(final FriendSterAbout friendSterPage) {
		this.friendSterPage = friendSterPage;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131088:
			if (msg.obj != null) {
				friendSterPage.cachedJson = (JSONObject) msg.obj;
				friendSterPage.sterArray = friendSterPage.cachedJson.optJSONArray("fuwuArr");
				if (friendSterPage.cachedJson.optBoolean("type", false)) {
					long currentTimeMillis = new Date().getTime();
					// refresh_time is in seconds
					friendSterPage.lastId = friendSterPage.cachedJson.optLong("refresh_time", currentTimeMillis / 1000);
					// Data more than an hour old (a gap above 3600 seconds) with a network
					// triggers loadData(true), while the cached list below is still shown at once.
					if (currentTimeMillis / 1000 - friendSterPage.lastId > 3600 && friendSterPage.appContext.isNetworkAvailable()) {
						friendSterPage.loadData(true);
					}
					friendSterPage.sterArray = friendSterPage.cachedJson.optJSONArray("fuwuArr");
					// refresh_time is multiplied by 1000 because Date expects milliseconds.
					friendSterPage.refreshListView.setLastUpdatedLabel(friendSterPage.dateFormat.format(new Date(friendSterPage.lastId * 1000)));
					friendSterPage.adapter.addData(friendSterPage.sterArray.toString());
					friendSterPage.listView.setAdapter(friendSterPage.adapter);
				} else {
					AppUtils.showShortToastMsg(friendSterPage, friendSterPage.cachedJson.optString("msg"));
				}
			} else {
				AppUtils.showShortToastRes(friendSterPage, R.string.load_failed);
			}
			friendSterPage.refreshListView.onPullDownRefreshComplete();
			break;
		}
	}
}

/*
 * Runs on the SmallTalk screen's thread and applies load results to its list. 131073 restarts
 * loading from page 1. 131081 handles pull-down results, prepending each page until loadState
 * reaches page. 131107 appends one pull-up page. Both result paths update pageCount, lastUpdate
 * and pull-up enabling, and then end their refresh animation.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;
import net.tellatra.util.AppUtils;

class SmallTalkHandler extends Handler {

	final SmallTalk talk;

	SmallTalkHandler(final SmallTalk talk) {
		this.talk = talk;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			talk.loadState = 0;
			talk.loadTalks(131081, true, 1);
			break;
		case 131081: {
			int errorCode = 0;
			if (msg.obj != null) {
				talk.cacheJson = (JSONObject) msg.obj;
				// A result counts only if its type field is true. A false type or a null obj shows
				// the load-failed toast.
				if (talk.cacheJson.optBoolean("type", false)) {
					talk.pageCount = talk.cacheJson.optInt("pagesize", 1);
					long now = (new Date()).getTime();
					talk.lastUpdate = talk.cacheJson.optLong("refresh_time",
							now / 1000);
					// refresh_time is in seconds and defaults to now. Data older than one hour
					// (3600 s) triggers another load of the current page when the network is
					// available.
					if (now / 1000 - talk.lastUpdate > 60 * 60
							&& talk.appContext.isNetworkAvailable()) {
						talk.loadTalks(131081, true,
								talk.page);
					}
					talk.adapter.addDataToHead(talk.cacheJson.optJSONArray(
							"artArr").toString());
					// loadState counts pull-down pages received. With page = 3, the first result
					// sets it to 1 and requests page 2, and the second requests page 3. The third
					// result reaches 3 and calls putTempToData.
					talk.loadState++;
					if (talk.loadState >= talk.page) {
						talk.adapter.putTempToData();
					} else {
						talk.loadTalks(131081, true,
								talk.loadState + 1);
					}
					talk.adapter.notifyDataSetChanged();
					talk.refreshList.setLastUpdatedLabel(talk.dateFormat
							.format(new Date(talk.lastUpdate * 1000)));
					// Pull-up stays enabled only while pages remain beyond the current one.
					if (talk.page >= talk.pageCount) {
						talk.refreshList.setPullLoadEnabled(false);
					} else {
						talk.refreshList.setPullLoadEnabled(true);
					}
				} else {
					errorCode = 1;
				}
			} else {
				errorCode = 1;
			}
			if (errorCode != 0) {
				AppUtils.showShortToastRes(talk, R.string.load_failed);
			}
			talk.refreshList.onPullDownRefreshComplete();
			break;
		}
		case 131107: {
			int errorCode = 0;
			if (msg.obj != null) {
				JSONObject jo = (JSONObject) msg.obj;
				if (jo.optBoolean("type", false)) {
					talk.pageCount = jo.optInt("pagesize", 1);
					long now = (new Date()).getTime();
					talk.lastUpdate = jo.optLong("refresh_time", now / 1000);
					if (now / 1000 - talk.lastUpdate > 60 * 60
							&& talk.appContext.isNetworkAvailable()) {
						talk.loadTalks(131107, true,
								talk.page);
					}
					talk.adapter.addData(jo.optJSONArray("artArr").toString());

					talk.adapter.notifyDataSetChanged();
					if (talk.page >= talk.pageCount) {
						talk.refreshList.setPullLoadEnabled(false);
					} else {
						talk.refreshList.setPullLoadEnabled(true);
					}
				} else {
					errorCode = 1;
				}
			} else {
				errorCode = 1;
			}
			if (errorCode != 0) {
				AppUtils.showShortToastRes(talk, R.string.load_failed);
			}
			talk.refreshList.onPullUpRefreshComplete();
			break;
		}
		}
		super.handleMessage(msg);
	}
}

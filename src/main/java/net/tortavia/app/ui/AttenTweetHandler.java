/*
 * Runs on the handler's thread and applies paged JSON article results to the AttenTweet screen it
 * holds. Message 131073 resets the page counter and starts loading page 1 under code 131081. Each
 * 131081 result is prepended to the adapter, and until lastPage reaches tweet.page it requests the
 * next page, so pages 1 to page arrive one after another before putTempToData runs. Message 131107
 * appends a single page for pull-up loading. Both result paths update pageSize and lastRefreshTime
 * from the response and end their matching pull-refresh gesture.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class AttenTweetHandler extends Handler {

	final AttenTweet tweet;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131073:
			// Zeroed so that the 131081 chain counts its pages from one again.
			tweet.lastPage = 0;
			tweet.loadPage(131081, true, 1);
			break;
		case 131081:
			if (msg.obj != null) {
				tweet.artJson = (JSONObject) msg.obj;
				// A missing or false "type" flag is treated as a failed load and only shows a
				// toast.
				if (tweet.artJson.optBoolean("type", false)) {
					tweet.pageSize = tweet.artJson.optInt("pagesize", 1);
					long now = new Date().getTime();
					// refresh_time is in seconds; when it is absent it falls back to the current
					// time, so the age check below sees zero and does not reload.
					tweet.lastRefreshTime = tweet.artJson.optLong("refresh_time", now / 1000);
					// Reload when the server data is older than an hour
					if (now / 1000 - tweet.lastRefreshTime > 3600L) {
						if (tweet.appContext.isNetworkAvailable()) {
							tweet.loadPage(131081, true, tweet.page);
						}
					}
					// Each page's articles go to the head of the adapter's data, not its tail.
					tweet.adapter.addDataToHead(tweet.artJson.optJSONArray("artArr").toString());
					tweet.lastPage++;
					// Example: with page = 3, results come for pages 1, 2 and 3 and lastPage
					// becomes 1, 2, 3; the first two results request lastPage + 1, and only after
					// the third does putTempToData run.
					if (tweet.lastPage >= tweet.page) {
						tweet.adapter.putTempToData();
					} else {
						tweet.loadPage(131081, true, tweet.lastPage + 1);
					}
					tweet.adapter.notifyDataSetChanged();
					// The label shows lastRefreshTime converted from seconds to milliseconds.
					tweet.refreshList.setLastUpdatedLabel(tweet.dateFormat.format(new java.sql.Date(1000l
							* tweet.lastRefreshTime)));
					// Pull-up loading stays enabled only while the current page is below the
					// server's page count.
					if (tweet.page >= tweet.pageSize) {
						tweet.refreshList.setPullLoadEnabled(false);
					} else {
						tweet.refreshList.setPullLoadEnabled(true);
					}
				} else {
					AppUtils.showShortToastRes(tweet, R.string.load_failed);
				}
			} else {
				AppUtils.showShortToastRes(tweet, R.string.load_failed);
			}
			// Reached for every 131081 outcome, success or failure, so the pull-down indicator
			// always stops.
			tweet.refreshList.onPullDownRefreshComplete();
			break;
		case 131107:
			if (msg.obj != null) {
				JSONObject newArtJson = (JSONObject) msg.obj;
				if (newArtJson.optBoolean("type", false)) {
					tweet.pageSize = newArtJson.optInt("pagesize", 1);
					long now = new Date().getTime();
					tweet.lastRefreshTime = newArtJson.optLong("refresh_time", now / 1000);
					if (now / 1000 - tweet.lastRefreshTime > 3600L) {
						if (tweet.appContext.isNetworkAvailable()) {
							tweet.loadPage(131107, true, tweet.page);
						}
					}
					tweet.adapter.addData(newArtJson.optJSONArray("artArr").toString());
					tweet.adapter.notifyDataSetChanged();
					if (tweet.page >= tweet.pageSize) {
						tweet.refreshList.setPullLoadEnabled(false);
					} else {
						tweet.refreshList.setPullLoadEnabled(true);
					}
				} else {
					AppUtils.showShortToastRes(tweet, R.string.load_failed);
				}
			} else {
				AppUtils.showShortToastRes(tweet, R.string.load_failed);
			}
			// Likewise ends the pull-up gesture for every 131107 result.
			tweet.refreshList.onPullUpRefreshComplete();
			break;
		}
		super.handleMessage(msg);
	}

	AttenTweetHandler(AttenTweet tweet) {
		super();
		this.tweet = tweet;
	}
}

/*
 * Applies a fans-list load result on the UI thread. For message 131081 it stores the JSON on
 * MyFans and reads the page count and refresh time. It starts a pull-down refresh when that time
 * is over a day old and the network is up. It then appends "friArr" to the adapter and enables
 * pull-up only while more pages remain.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class FansHandler extends Handler {
	final MyFans fans;

	FansHandler(MyFans myFans) {
		super();
		fans = myFans;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				fans.responseJson = (JSONObject) msg.obj;
				if (fans.responseJson.optBoolean("type", false)) {
					fans.loadedPages = fans.responseJson.optInt("pagesize", 1);
					long time = new Date().getTime();
					// refresh_time is in seconds; when it is absent the current time is used, so
					// the age check below sees zero.
					fans.lastUpdate = fans.responseJson.optLong("refresh_time", time / 1000);
					if(time / 1000 - fans.lastUpdate > 3600 * 24 && fans.appContext.isNetworkAvailable()) {
						fans.refreshList.doPullRefreshing(true, 0);
					}
					fans.refreshList.setLastUpdatedLabel(fans.dateFormat.format(
							new java.sql.Date(fans.lastUpdate * 1000)));
					fans.userAdapter.addData(fans.responseJson
							.optJSONArray("friArr").toString());
					fans.userAdapter.notifyDataSetChanged();
					if (fans.currentPage >= fans.loadedPages)
						fans.refreshList.setPullLoadEnabled(false);
					else
						fans.refreshList.setPullLoadEnabled(true);
				} else {
					AppUtils.showShortToastMsg(fans, fans.responseJson.optString("msg"));
				}
			} else {
				AppUtils.showShortToastRes(fans, R.string.load_failed);
			}
			// Pages beyond 1 also end the pull-up indicator; the pull-down one always ends.
			if (fans.currentPage > 1) {
				fans.refreshList.onPullUpRefreshComplete();
			}
			fans.refreshList.onPullDownRefreshComplete();
			break;

		default:
			break;
		}
	}
}

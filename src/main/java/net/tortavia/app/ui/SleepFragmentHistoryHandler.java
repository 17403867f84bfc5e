/*
 * Turns the monthly history JSON posted as message 131081 into two line charts: effective sleep
 * and total sleep. If the server's refresh_time is more than a day old and the network is up, it
 * starts a forced reload but still draws the cached data. Entries are thinned of adjacent
 * duplicate upload times and then mapped to per-point arrays that share one x-axis. Errors and
 * empty lists show toasts. The pull-to-refresh view is released in every case.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SleepFragmentHistoryHandler extends Handler {
	final SleepFragmentHistory history;
	
	SleepFragmentHistoryHandler(final SleepFragmentHistory history) {
		super();
		this.history = history;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				history.historyData = (JSONObject) msg.obj;
				if (history.historyData.optBoolean("type", false)) {
					final long currentTime = new Date().getTime();
					// refresh_time is in seconds. A missing value defaults to now, which counts as
					// fresh and skips the reload.
					history.lastRefreshTime = history.historyData.optLong("refresh_time", currentTime / 1000);
					// 86400 seconds is one day.
					if ((currentTime / 1000 - history.lastRefreshTime > 86400) && history.appContext.isNetworkAvailable()) {
						history.loadHistory(true, history.dataString);
					}
					history.refreshView.setLastUpdatedLabel(history.timeFormat.format(new Date(history.lastRefreshTime * 1000)));
					history.dataArray = history.historyData.optJSONArray("jsonarray");
					if (history.dataArray.length() > 0) {
						// skip consecutive entries with the same upload time
						final ArrayList<JSONObject> itemList = new ArrayList<JSONObject>();
						itemList.add(history.dataArray.optJSONObject(0));
						for (int i = 1; i < history.dataArray.length(); i++) {
							final JSONObject tmp = history.dataArray.optJSONObject(i);
							// Each entry is compared only with the last one kept, so only adjacent
							// duplicates are dropped. Upload times A, A, B, A become A, B, A.
							if (!tmp.optString("uploadtime").equals(itemList.get(itemList.size() - 1).optString("uploadtime")))
								itemList.add(tmp);
						}
						history.totalHours = new float[itemList.size()];
						history.sleepHours = new float[itemList.size()];
						history.dates = new float[itemList.size()];
						for (int i = 0; i < itemList.size(); i++) {
							final JSONObject tmp = itemList.get(i);
							// As in SleepFragmentHandler, the total is raised to at least the
							// effective hours.
							double totalTime = SleepFragment.hoursBetween(tmp.optString("s_sleeptime"), tmp.optString("e_sleeptime"));
							if (totalTime < tmp.optDouble("sleep_youxiao"))
								totalTime = tmp.optDouble("sleep_youxiao");
							history.totalHours[i] = (float) totalTime;
							history.sleepHours[i] = (float) tmp.optDouble("sleep_youxiao");
							// Characters 8–9 of uploadtime are parsed as an integer and divided by
							// 35 to give x values below 1. For example, "17" becomes 17/35 ≈
							// 0.486. A shorter or non-numeric uploadtime throws here.
							history.dates[i] = Integer.parseInt(tmp.optString("uploadtime").substring(8, 10)) / 35f;
						}
						
						history.sleepLineChart.setTable(5, 6, 5, 0, 1, 1);
						history.sleepLineChart.setRange(90, -1);
						// Both charts get the same dates array, so their points line up.
						history.sleepLineChart.setValue(history.sleepHours, history.dates);
						history.sleepLineChart.invalidate();

						history.totalLineChart.setTable(5, 6, 5, 0, 1, 1);
						history.totalLineChart.setRange(90, -1);
						history.totalLineChart.setValue(history.totalHours, history.dates);
						history.totalLineChart.invalidate();
					} else {
						AppUtils.showShortToastRes(history.context, R.string.no_data);
					}
				} else {
					AppUtils.showShortToastMsg(history.context, history.historyData.optString("msg", history.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(history.context, R.string.load_failed);
			}
			
			history.refreshView.onPullDownRefreshComplete();
			break;
		}
		super.handleMessage(msg);
	}
}

/*
 * Builds the month pager for blood pressure history from the server reply. monthArr fills dates,
 * the first month becomes selectedDate and the header, old page fragments are removed, and a new
 * adapter is set with the last page selected. A reply over a day old forces a reload while the
 * network is up.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class BloodPressureHistoryHandler extends Handler {

	final BloodPressureHistory history;

	BloodPressureHistoryHandler(BloodPressureHistory history) {
		this.history = history;
	}

	@Override
	public void handleMessage(Message msg) {
		// i is shared by both loops below.
		int i = 0;
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				history.jsonData = (JSONObject) msg.obj;
				if (history.jsonData.optBoolean("type", false)) {
					long current = new Date().getTime();
					history.timestamp = history.jsonData.optLong("refresh_time",
							current / 1000);
					if (current / 1000 - history.timestamp > 60 * 60 * 24
							&& history.appContext.isNetworkAvailable()) {
						// This reload uses selectedDate as it stands, before monthArr below
						// replaces it.
						history.loadHistory(true, history.selectedDate);
					}

					JSONArray monthArr = history.jsonData
							.optJSONArray("monthArr");
					history.dates = new String[monthArr.length()];
					if (monthArr.length() > 0) {
						for (i = 0; i < monthArr.length(); i++) {
							JSONObject obj = monthArr.optJSONObject(i);
							history.dates[i] = obj.optString("month");
						}

						// dates[0] goes with the last page, since the page listener shows
						// dates[length-1-position].
						history.selectedDate = history.dates[0];
						history.timeText.setText(history.selectedDate);

						// Removing the earlier fragments lets the new adapter create fresh pages;
						// an IllegalStateException from the commit is only printed.
						if (null != history.fragments) {
							FragmentTransaction ft = history
									.getSupportFragmentManager()
									.beginTransaction();
							for (i = 0; i < history.fragments.length; i++) {
								if (null != history.fragments[i])
									ft.remove(history.fragments[i]);
							}
							try {
								ft.commitAllowingStateLoss();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}

						history.pagerAdapter = new PressurePagerAdapter(history,
								history.getSupportFragmentManager());
						history.pager.setAdapter(history.pagerAdapter);

						history.pager.setCurrentItem(history.dates.length - 1);
					} else {
						AppUtils.showShortToastRes(history, R.string.no_data);
					}
				} else {
					AppUtils.showShortToastMsg(
							history,
							history.jsonData.optString("msg",
									history.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(history, R.string.load_failed);
			}

			history.progressBar.setVisibility(View.GONE);
			break;
		}
		super.handleMessage(msg);
	}
}

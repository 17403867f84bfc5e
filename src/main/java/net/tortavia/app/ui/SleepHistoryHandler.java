/*
 * Handles the month list that SleepHistoryLoader posts as message 131081. It stores the months,
 * removes any pager fragments that are already attached, and installs a fresh PressurePagerAdapter
 * positioned on the last page. If refresh_time is over a day old and the network is up, a forced
 * reload of currentMonth starts. The progress bar is hidden on every outcome.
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

class SleepHistoryHandler extends Handler {
	final SleepHistory history;
	
	SleepHistoryHandler(final SleepHistory history) {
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
					history.lastTime = history.historyData.optLong("refresh_time", currentTime / 1000);
					// The comparison is in seconds, and 86400 is one day. A missing refresh_time
					// defaults to now and so never triggers the reload.
					if (currentTime / 1000 - history.lastTime > 86400 && history.appContext.isNetworkAvailable()) {
						history.loadMonth(true, history.currentMonth);
					}
					
					final JSONArray array = history.historyData.optJSONArray("monthArr");
					// dates is replaced even when monthArr is empty, so the page listeners always
					// see the latest length.
					history.dates = new String[array.length()];
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							final JSONObject obj = array.optJSONObject(i);
							history.dates[i] = obj.optString("month");
						}
		
						// The first entry of monthArr becomes the current month.
						history.currentMonth = history.dates[0];
						history.timeView.setText(history.currentMonth);
						if (history.fragments != null) {
							// Old fragments are removed before the new adapter is set, so pages
							// from the previous data do not linger in the fragment manager.
							final FragmentTransaction ft = history.getSupportFragmentManager().beginTransaction();
							for (int i = 0; i < history.fragments.length; i++) {
								if (history.fragments[i] != null)
									ft.remove(history.fragments[i]);
							}
							try {
								// Committing with state loss allowed avoids an exception if the
								// activity has already saved its state. Any IllegalStateException
								// is only logged.
								ft.commitAllowingStateLoss();
							} catch (final IllegalStateException e) {
								e.printStackTrace();
							}
						}
						
						history.adapter = history.new PressurePagerAdapter(history.getSupportFragmentManager());
						history.pager.setAdapter(history.adapter);
						// Pages run opposite to dates: page p shows dates[length-1-p]. The last
						// page therefore shows dates[0], which is currentMonth.
						history.pager.setCurrentItem(history.dates.length - 1);
					} else {
						AppUtils.showShortToastRes(history, R.string.no_data);
					}
				} else {
					AppUtils.showShortToastMsg(history, history.historyData.optString("msg", history.getString(R.string.unknow_error)));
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

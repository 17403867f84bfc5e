/*
 * Applies the sleep data result (131081) to Sleep. It reads the date labels from "dayArr" and
 * keeps "datajson" as dataArray. When data exists, it replaces the pager's fragments with a new
 * SleepPagerAdapter opened on its last page. Stale data triggers sleep.fetchData(true), and every
 * outcome hides the progress bar.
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

/**
 * 睡眠处理事件
 *
 */
class SleepHandler extends Handler {

	final Sleep sleep;
	
	SleepHandler(Sleep sleep) {
		this.sleep = sleep;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 131081:
				if (msg.obj != null) {
					sleep.resultJson = (JSONObject) msg.obj;
					if (sleep.resultJson.optBoolean("type", false)) {
						JSONArray dateArray = sleep.resultJson.optJSONArray("dayArr");
						sleep.dateLabels = new String[dateArray.length()];
						for (int i = 0; i < dateArray.length(); i++) {
							JSONObject dateObject = dateArray.optJSONObject(i);
							sleep.dateLabels[i] = dateObject.optString("day");
						}
					
						sleep.dataArray = sleep.resultJson.optJSONArray("datajson");
						if (sleep.dataArray.length() > 0) {
							// On a reload, the previous adapter's fragments are removed in one
							// transaction before the new adapter is set.
							if (sleep.fragments != null) {
								// 重新加载时，移除之前的fragment
								FragmentTransaction fragmentTransaction = sleep.getSupportFragmentManager().beginTransaction();
								for (int i = 0; i < sleep.fragments.length; i++) {
									if (sleep.fragments[i] == null) continue;
									fragmentTransaction.remove(sleep.fragments[i]);
								}
								try {
									// commitAllowingStateLoss lets the removal run even after the
									// activity state is saved. Any IllegalStateException is caught
									// and printed.
									fragmentTransaction.commitAllowingStateLoss();
								} catch (IllegalStateException e) {
									e.printStackTrace();
								}
							}
							sleep.pagerAdapter = new SleepPagerAdapter(sleep, sleep.getSupportFragmentManager());
							sleep.viewPager.setAdapter(sleep.pagerAdapter);
							// The pager opens on its last item, which SleepPageChangeListener maps
							// to dateLabels[0], so it matches the label set next.
							sleep.viewPager.setCurrentItem(sleep.dateLabels.length - 1);
							sleep.timeText.setText(sleep.dateLabels[0]);
							// 数据更新时间
							long current = new Date().getTime();
							sleep.lastTime = sleep.resultJson.optLong("refresh_time", current / 1000);
							// Data older than 24 hours is reloaded. A missing refresh_time
							// defaults to now and never triggers a reload.
							if ((current / 1000 - sleep.lastTime) > 24 * 3600 && sleep.appContext.isNetworkAvailable()) {
								// 长时间没有刷新的，自动刷新
								sleep.fetchData(true);
							}
						} else {
							AppUtils.showShortToastRes(sleep, R.string.no_data);
						}
					} else {
						AppUtils.showShortToastMsg(sleep, sleep.resultJson.optString("msg", sleep.getString(R.string.unknow_error)));
					}
				} else {
					AppUtils.showShortToastRes(sleep, R.string.load_failed);
				}
				sleep.progressBar.setVisibility(View.GONE);
				break;
		}
		super.handleMessage(msg);
	}

}

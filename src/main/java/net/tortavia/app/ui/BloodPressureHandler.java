/*
 * Turns the recent blood pressure reply into a day-by-day pager. dayArr supplies the date labels,
 * and jsonarray records are cut into runs sharing a measurement day, one JSONArray per run in
 * dataList. Old page fragments are removed before a new adapter replaces the old one, and the
 * pager opens on its last page. The progress bar is hidden on every path that reaches the end of
 * the case.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class BloodPressureHandler extends Handler {

	final BloodPressure pressure;

	BloodPressureHandler(BloodPressure pressure) {
		this.pressure = pressure;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				pressure.pressureData = (JSONObject) msg.obj;
				if (pressure.pressureData.optBoolean("type", false)) {
					JSONArray dayArr = pressure.pressureData.optJSONArray("dayArr");
					pressure.dateLabels = new String[dayArr.length()];
					for (int i = 0; i < dayArr.length(); i++) {
						JSONObject obj = dayArr.optJSONObject(i);						
						pressure.dateLabels[i] = obj.optString("day");
					}
					
					pressure.records = pressure.pressureData.optJSONArray("jsonarray");
					if (pressure.records.length() > 0) {
						pressure.dataList = new ArrayList<JSONArray>();
						// group consecutive records by measurement day
						for (int i = 0; i < pressure.records.length(); ) {
							JSONArray dayRecords = new JSONArray();
							JSONObject record = pressure.records.optJSONObject(i);
							String dayString = record.optString("bp_measuretime").substring(0, 10);
							for (; i < pressure.records.length(); i++) {
								dayRecords.put(record);
								
								if (i < pressure.records.length() - 1) {
									record = pressure.records.optJSONObject(i + 1);
									if (!dayString.equals(record.optString("bp_measuretime").substring(0, 10))) {
										i++;
										break;
									}
								}
							}
							pressure.dataList.add(dayRecords);
						}
						
						// Fragments from the previous adapter are removed so the new adapter
						// builds fresh pages. commitAllowingStateLoss lets this run after state is
						// saved, and an IllegalStateException is only printed.
						if (null != pressure.fragments) {
							FragmentTransaction ft = pressure.getSupportFragmentManager().beginTransaction();
							for (int i = 0; i < pressure.fragments.length; i++) {
								if (null != pressure.fragments[i])
									ft.remove(pressure.fragments[i]);
							}
							try {
								ft.commitAllowingStateLoss();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}		
						
						pressure.pagerAdapter = new BloodPressure.PressurePagerAdapter(pressure, pressure.getSupportFragmentManager());
						pressure.pager.setAdapter(pressure.pagerAdapter);
						// dateLabels[0] goes with the last page, matching the page listener's
						// length-1-position mapping.
						pressure.timeView.setText(pressure.dateLabels[0]);
						pressure.pager.setCurrentItem(pressure.dateLabels.length - 1);
						
						long current = new Date().getTime();
						pressure.lastUpdateTime = pressure.pressureData.optLong("refresh_time", current / 1000);										
						// Both sides are in seconds. A reply more than 86400 seconds old, with the
						// network up, starts a forced reload that returns through this handler.
						if (current / 1000 - pressure.lastUpdateTime > 60 * 60 * 24  && pressure.appContext.isNetworkAvailable()) {
							pressure.loadData(true);
						}
					} else {
						AppUtils.showShortToastRes(pressure, R.string.no_data);
					}
				} else {
					AppUtils.showShortToastMsg(pressure, pressure.pressureData.optString("msg",
							pressure.getString(R.string.unknow_error)));
				}
			} else {
				AppUtils.showShortToastRes(pressure, R.string.load_failed);
			}
			
			pressure.progressBar.setVisibility(View.GONE);
			break;
		}
		super.handleMessage(msg);
	}
}

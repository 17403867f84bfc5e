/*
 * Turns a blood pressure history reply into two charts on the fragment's thread. It keeps one
 * record per calendar day and fills parallel arrays of pulse, diastolic, systolic and day-position
 * values from them. It then hands these arrays to the pressure graph and the heart rate graph.
 * Every path that reaches the end of the case completes the pull-to-refresh.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class BloodPressureFragmentHistoryHandler extends Handler {

	final BloodPressureFragmentHistory history;

	BloodPressureFragmentHistoryHandler(BloodPressureFragmentHistory fragment) {
		this.history = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				history.historyData = (JSONObject) msg.obj;
				if (history.historyData.optBoolean("type", false)) {
					long current = new Date().getTime();
					history.timestamp = history.historyData.optLong("refresh_time", current / 1000);										
					// Both sides are in seconds and 86400 is one day. A reply stamped 90000
					// seconds ago, with the network up, starts a forced reload whose result comes
					// back through this handler, after the stale data below has been drawn.
					if (current / 1000 - history.timestamp > 86400 && history.appContext.isNetworkAvailable()) 
						history.loadData(true, history.initialData);

					history.refreshView.setLastUpdatedLabel(history.timeFormat
							.format(new Date(history.timestamp * 1000)));
					
					history.records = history.historyData.optJSONArray("jsonarray");
					if (history.records.length() > 0) {			
						// keep only the first record of each day
						ArrayList<JSONObject> list = new ArrayList<JSONObject>();
						list.add(history.records.optJSONObject(0));
						// Each record's first 10 characters of bp_measuretime, the day, are
						// compared with the last kept record. So only neighbouring records
						// collapse, which relies on the list being ordered by day.
						for (int i = 1; i < history.records.length(); i++) {
							JSONObject obj = history.records.optJSONObject(i);
							if (!obj.optString("bp_measuretime").substring(0, 10).equals(
									list.get(list.size() - 1).optString("bp_measuretime").substring(0, 10))) {
								list.add(obj);
							}
						}
						
						// The four arrays are index-aligned: entry i of each belongs to the same
						// kept record.
						history.heartRateValues = new float[list.size()];
						history.dbpValues = new float[list.size()];
						history.sbpValues = new float[list.size()];
						history.timeLabels = new float[list.size()];
						
						for (int i = 0; i < list.size(); i++) {
							JSONObject obj = list.get(i);
							history.heartRateValues[i] = obj.optInt("bp_pulse");
							history.dbpValues[i] = obj.optInt("bp_dbp");
							history.sbpValues[i] = obj.optInt("bp_sbp");
							// The x position is the day of month divided by 35, so day 14 gives
							// 0.4 and day 31 gives about 0.886, keeping every day below 1.
							history.timeLabels[i] = (float) Integer.parseInt(obj.optString(
									"bp_measuretime").substring(8, 10)) / 35;
						}						
								
						history.pressureGraph.setTable(5, 6, 5, 0, 1, 1);				
						history.pressureGraph.setRange(90f, -1f);
						// Systolic and diastolic share one graph as two series over the same x
						// positions.
						history.pressureGraph.setValue(new float[][] { history.sbpValues,
								history.dbpValues }, history.timeLabels);
						history.pressureGraph.invalidate();
						
						history.heartRateGraph.setTable(5, 6, 5, 0, 1, 1);
						history.heartRateGraph.setValue(history.heartRateValues, history.timeLabels);
						history.heartRateGraph.invalidate();
					} else {
						AppUtils.showShortToastRes(history.context, R.string.no_data);
					}
				} else {
					AppUtils.showShortToastMsg(history.context, history.historyData.optString("msg",
							history.getString(R.string.unknow_error)));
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

/*
 * Main-thread handler for one month of glucose history. It keeps the first record of each day,
 * turns each into an (x, y) point and hands the points to the fragment's line graph. A
 * refresh_time older than a day, with network available, triggers loadMonth(true, month). A null
 * result or a false type shows a toast. Every 131081 message ends the pull-down refresh.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/** 加载血糖数据handler
*/
class BloodGlucoseHistoryFragmentHandler extends Handler {

final BloodGlucoseFragmentHistory fragment;

BloodGlucoseHistoryFragmentHandler(BloodGlucoseFragmentHistory fragment) {
	this.fragment = fragment;
}

@Override
public void handleMessage(Message msg) {
	switch (msg.what) {
	case 131081:
		if (msg.obj != null) {// 正常返回结果
			fragment.json = (JSONObject) msg.obj;
			boolean type = fragment.json.optBoolean("type", false);
			if (type) {
				long ct = new Date().getTime();
				fragment.lastUpdate = fragment.json.optLong("refresh_time", ct / 1000);
				// Seconds since the last server refresh, where 86400 seconds is one day.
				if (ct / 1000 - fragment.lastUpdate > 1 * 60 * 60 * 24) {// 如果上次更新在一天以外，则更新数据
					if (fragment.app.isNetworkAvailable()) {
						fragment.loadMonth(true, fragment.month);
					}
				}
				// lastUpdate is in seconds, hence the factor of 1000 for Date.
				fragment.refreshView.setLastUpdatedLabel(fragment.timeFormat.format(new Date(fragment.lastUpdate * 1000)));

				fragment.glucoseList = fragment.json.optJSONArray("jsonarray");
				if (fragment.glucoseList.length() > 0) {
					// 每天只取第一条记录
					List<JSONObject> list = new ArrayList<JSONObject>();
					list.add(fragment.glucoseList.optJSONObject(0));
					// Each record is compared with the last one kept, so only the first record of
					// each consecutive run of one day survives. For records on days A, A, B, the
					// first A and the B are kept.
					for (int i = 1; i < fragment.glucoseList.length(); i++) {
						JSONObject obj = fragment.glucoseList.optJSONObject(i);
						if (!obj.optString("bg_measure_time")
								.substring(0, 10)
								.equals(list.get(list.size() - 1)
										.optString("bg_measure_time")
										.substring(0, 10))) {
							list.add(obj);
						}
					}
					// Both arrays are sized to the kept records, giving one point per day.
					fragment.xValues = new float[list.size()];
					fragment.yValues = new float[list.size()];
					for (int i = 0; i < list.size(); i++) {
						JSONObject obj2 = list.get(i);
						// x holds the glucose value. y holds characters 8–9 of
						// bg_measure_time divided by 35: "14" gives 0.4.
						fragment.xValues[i] = (float) obj2.optDouble("bloodglucose");
						fragment.yValues[i] = Integer.parseInt(
								obj2.optString("bg_measure_time")
										.substring(8, 10)) / 35f;
					}
					fragment.lineGraph.setTable(5, 6, 5, 0, 1, 1);
					fragment.lineGraph.setRange(90, -1);
					fragment.lineGraph.setValue(fragment.xValues, fragment.yValues);
					fragment.lineGraph.invalidate();
				} else {
					AppUtils.showShortToastRes(fragment.context, R.string.no_data);
				}
			} else {
				AppUtils.showShortToastMsg(fragment.context, fragment.json.optString("msg",
						fragment.getString(R.string.unknow_error)));
			}
		} else {// 意外结果
			AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
		}
		fragment.refreshView.onPullDownRefreshComplete();
		break;

	}
	super.handleMessage(msg);
}

}

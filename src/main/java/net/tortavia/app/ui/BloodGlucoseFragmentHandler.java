/*
 * Main-thread handler that takes one day's glucose result from the loader. It fills a seven-slot
 * array by meal time, redraws the fragment's histogram and then stamps the last-update label. A
 * null result or a false "type" flag shows a toast instead. Every 131081 message ends the
 * pull-down refresh, whatever the outcome.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

/** 批量加载血糖数据 handler
*/
class BloodGlucoseFragmentHandler extends Handler {

final BloodGlucoseFragment fragment;

BloodGlucoseFragmentHandler(BloodGlucoseFragment fragment) {
	this.fragment = fragment;
}

@Override
public void handleMessage(Message msg) {
	switch (msg.what) {
	case 131081:
		if (msg.obj != null) {// 正常返回结果
			fragment.jsonData = (JSONObject) msg.obj;
			boolean type = fragment.jsonData.optBoolean("type", false);
			if (type) {
				fragment.glucoseData = fragment.jsonData.optJSONArray("jsonarray");
				fragment.dailyValues = new float[7];
				for (int i = 0; i < fragment.glucoseData.length(); i++) {
					JSONObject obj = fragment.glucoseData.optJSONObject(i);
					// timetype is clamped into 0..6 so it can index the seven slots. For example,
					// 9 goes to slot 6 and -1 to slot 0. A later record in the same slot
					// overwrites the earlier one.
					int time = obj.optInt("timetype");
					if (time > 6) {
						time = 6;
					}
					if (time < 0) {
						time = 0;
					}
					fragment.dailyValues[time] = (float) obj.optDouble("bloodglucose");
					fragment.histogram.setValue(new float[][] { fragment.dailyValues },
							fragment.mealLabels);
					fragment.histogram.invalidate();
				}
				long ct = new Date().getTime();
				// refresh_time is in seconds. When it is absent, the current time in seconds is
				// used, so the label shows now.
				fragment.lastUpdate = fragment.jsonData.optLong("refresh_time", ct / 1000);
				fragment.refreshView.setLastUpdatedLabel(fragment.timeFormat
						.format(new Date(fragment.lastUpdate * 1000L)));
			} else {
				AppUtils.showShortToastMsg(fragment.context, fragment.jsonData.optString(
						"msg", fragment.getString(R.string.unknow_error)));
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

/*
 * Applies the results that SleepFragmentLoader and related tasks post to SleepFragment's handler.
 * Message 131081 carries the day's sleep JSON. On success it fills extraData, sleepData and the
 * two hour fields, then draws the total and the effective-sleep ring chart; otherwise it shows a
 * toast. Either way, the pull-to-refresh view gets a new timestamp and is released. Message 131087
 * only shows a toast with a Result's message.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Date;

import net.tellatra.util.AppUtils;
import net.velsaro.app.bean.Result;

import org.json.JSONObject;

import yx.nianjia.com.cnn.R;

class SleepFragmentHandler extends Handler {
	final SleepFragment fragment;
	
	SleepFragmentHandler(final SleepFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 131081:
			if (msg.obj != null) {
				fragment.extraData = (JSONObject) msg.obj;
				if (fragment.extraData.optBoolean("type", false)) {
					fragment.sleepData = fragment.extraData.optJSONObject("datajson");
					// Missing start or end times default to "00:00" before the span is computed.
					fragment.sleepHours = SleepFragment.hoursBetween(fragment.sleepData.optString("s_sleeptime", "00:00"), fragment.sleepData.optString("e_sleeptime", "00:00"));
					fragment.effectiveHours = fragment.sleepData.optDouble("sleep_youxiao", 0);
					
					// Total sleep is raised to at least the effective sleep, so the effective
					// share below never exceeds 100%.
					if (fragment.sleepHours < fragment.effectiveHours)
						fragment.sleepHours = fragment.effectiveHours;
										
					fragment.totalView.setText(String.format("%1.1f", fragment.sleepHours));					
					// The 0.001 added to the divisor guards against division by zero. For example,
					// 6 effective of 8 total gives 100*6/8.001 ≈ 74.99, shown as "75.0%".
					if (fragment.sleepHours <= 0)
						fragment.chart.setTextT("占总睡眠0%", false);
					else
						fragment.chart.setTextT(String.format("占总睡眠%1.1f%s", 100 * fragment.effectiveHours / (fragment.sleepHours + 0.001), "%"), false);
					fragment.chart.setText(String.format("%1.1f", fragment.effectiveHours), false);
					fragment.chart.setTextB("小时", false);
					fragment.chart.setTextC("有效睡眠", false);
					// The ring's angle uses the same ratio: 360*6/8.001 ≈ 269.97, truncated to 269
					// degrees.
					fragment.chart.setPos((int) (360 * (fragment.effectiveHours / (fragment.sleepHours + 0.001))));
					fragment.chart.Animation(800);
				} else
					AppUtils.showShortToastMsg(fragment.context, fragment.extraData.optString("msg", fragment.getString(R.string.unknow_error)));
			} else
				AppUtils.showShortToastRes(fragment.context, R.string.load_failed);
			// This runs on success, failure and null alike, so the pull-to-refresh spinner always
			// stops.
			final long currentTime = new Date().getTime();
			fragment.refreshView.setLastUpdatedLabel(fragment.timeFormat.format(new Date(currentTime)));
			fragment.refreshView.onPullDownRefreshComplete();
			break;
		// A null obj means the request failed or threw, so the generic set_fail message is shown.
		case 131087:
			if (msg.obj != null) {
				final Result res = (Result) msg.obj;
				AppUtils.showShortToastMsg(fragment.context, res.getMessage());
			} else
				AppUtils.showShortToastRes(fragment.context, R.string.set_fail);
			break;
		}
		super.handleMessage(msg);
	}
}

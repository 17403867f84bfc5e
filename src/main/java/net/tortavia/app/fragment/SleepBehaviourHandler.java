/*
 * Finishes a sleep-behaviour load on the handler's thread. It ends both pull-to-refresh states and
 * stamps the current time as the last-updated label. For code 100 it then either shows an error
 * toast, or stores the previous and next dates and passes the record array to the owner.
 */
package net.tortavia.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SleepBehaviourHandler extends Handler {

	private final SleepBehaviourFragment owner;

	SleepBehaviourHandler(SleepBehaviourFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

		owner.refreshView.onPullDownRefreshComplete();
		owner.refreshView.onPullUpRefreshComplete();
		owner.refreshView.setLastUpdatedLabel(sdf.format(new Date()));

		switch (msg.what) {
		case 100:
			JSONObject result = (JSONObject) msg.obj;
			if (result == null) {
				AppUtils.showShortToastText(owner.activity, "发生未知错误");
				return;
			}
			boolean flag = result.optBoolean("type");
			if (!flag) {
				AppUtils.showShortToastText(owner.appContext,
						result.optString("msg", "发生未知错误"));
				break;
			}
			try {
				// If prvdate is missing, getString throws before nextDate is read, so both fields
				// stay unchanged, but the records are still shown.
				owner.previousDate = result.getString("prvdate");
				owner.nextDate = result.getString("nextdate");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			owner.showRecords(result.optJSONArray("jsonarray"));
			break;
		default:
			break;
		}
	}

}

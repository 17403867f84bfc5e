/*
 * Ends both pull-to-refresh states, stamps the update time, and for code 1002 hands the record
 * array to showRecords when the response's type flag is true.
 */
package net.tortavia.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.tellatra.util.AppUtils;

import org.json.JSONObject;

class SleepHistoryHandler extends Handler {

	private final SleepHistoryFragment owner;

	SleepHistoryHandler(SleepHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

		owner.refreshView.onPullDownRefreshComplete();
		owner.refreshView.onPullUpRefreshComplete();
		owner.refreshView.setLastUpdatedLabel(sdf.format(new Date()));

		switch (msg.what) {
		// 1002 must match SleepHistoryLoadTask. A null result shows nothing, and a false type
		// shows the msg toast and breaks before showRecords.
		case 1002:
			JSONObject result = (JSONObject) msg.obj;
			if (result != null) {
				boolean flag = result.optBoolean("type");
				if (!flag) {
					AppUtils.showShortToastText(owner.appContext,
							result.optString("msg", "发生未知错误"));
					break;
				}
				owner.showRecords(result.optJSONArray("jsonarray"));
			}
			break;
		default:
			break;
		}
	}

}

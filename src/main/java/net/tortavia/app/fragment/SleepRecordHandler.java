/*
 * Reports the result of submitting a sleep record. For code 100 it always shows the msg or
 * fallback toast. When type is true and a listener is set, it passes a HealthRecord built from the
 * shown date, hours and duration to onError.
 */
package net.tortavia.app.fragment;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import net.tortavia.app.ui.model.HealthRecord;
import net.tellatra.util.AppUtils;

class SleepRecordHandler extends Handler {

	private final SleepRecordFragment owner;

	SleepRecordHandler(SleepRecordFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			JSONObject result = (JSONObject) msg.obj;
			if (result != null) {
				String message = result.optString("msg", "发生未知错误");
				AppUtils.showShortToastText(owner.appContext, message);
				try {
					// getBoolean throws when type is missing or not a boolean; the exception is
					// caught, so no listener call follows.
					if (result.getBoolean("type")) {
						if (owner.listener != null) {
							HealthRecord record = new HealthRecord();
							record.setSleepDate(owner.todayView.getText()
									.toString());
							record.setSleepHours(owner.sleepHours);
							record.setSleepDuration(owner.durationView
									.getText().toString());
							owner.listener.onError(record);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				AppUtils.showShortToastText(owner.appContext, "发生未知错误");
			}
			break;
		default:
			break;
		}
	}

}

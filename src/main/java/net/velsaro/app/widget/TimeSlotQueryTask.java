/*
 * Saves one blood-glucose time-slot record by posting the activity's time, date and slot with the
 * setplanrecordssxj action. The postForResult result goes to resultHandler as message 0x20027,
 * which ResultHandler handles as 131111.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.net.URLEncoder;
import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.tellatra.util.AppUtils;

/** 血糖 Task */
class TimeSlotQueryTask implements Runnable {      // 保存
	final HealthXuetangActivity activity;

	TimeSlotQueryTask(HealthXuetangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = activity.resultHandler.obtainMessage(0x20027);
		try {
			System.out.println((new StringBuilder()).append(activity.timeSlot).append(">>>>>timeSlot").toString());
			System.out.println((new StringBuilder()).append(activity.hour).append("__").append(activity.minute).append("___").append(URLEncoder.encode(AppUtils.formatDate(activity.year, activity.month, activity.day))).append("_____").append(AppUtils.formatTime(activity.hour, activity.minute)).toString());

			HashMap hashmap = new HashMap() {
				{
					put("act", "setplanrecordssxj");
					put("tag", "xuetang");
					put("userinfoid", (String) IndexActivity.userInfo.get("key_userid"));
					// Index 0 in each parameter name sends a single entry: the time from hour and
					// minute, and the date from year, month and day.
					put("timepoint[0]", AppUtils.formatTime(activity.hour, activity.minute));
					put("timecontent[0]", AppUtils.formatDate(activity.year, activity.month, activity.day));
					put("timeslot[0]", Integer.toString(activity.timeSlot));
				}
			};
			msg.obj = activity.appContext.postForResult("http://api.example/action/json_201411/bloodglucose.jsp", hashmap, null);
		} catch (Exception ev) {
			ev.printStackTrace();
		}
		// Sent even when the post throws; msg.obj is then null, and ResultHandler shows
		// load_failed.
		activity.resultHandler.sendMessage(msg);
	}
}

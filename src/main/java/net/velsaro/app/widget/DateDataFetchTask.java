/*
 * Queries blood-glucose day data for a date the caller supplies and updates the activity from the
 * response. The date is sent exactly as passed, without encoding here, under the same user-only
 * cache key as the other day queries. On a "true" response it stores prvdate and nextdate, shows
 * the first jsonarray entry, and sends the loadJson result to dayHandler when listArry exists.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

class DateDataFetchTask implements Runnable { // 查询
	final HealthXuetangActivity activity;
	private final Handler handler;
	private final int mode;
	private final String date;

	DateDataFetchTask(HealthXuetangActivity activity, Handler handler, int mode, String date2) {
		this.activity = activity;
		this.handler = handler;
		this.mode = mode;
		date = date2;
	}

	@Override
	public void run() {
		boolean flag = true;
		Message msg = handler.obtainMessage(101);
		JSONString jsonstring;
		// flag starts true, so only mode 2 keeps the forced refresh; any other mode clears it.
		if (mode != 2)
			flag = false;
		final String cacheKey = (new StringBuilder()).append("getbgdaydata").append((String) IndexActivity.userInfo.get("key_userid")).toString() + "_";
		final String left = date;
		System.out.println((new StringBuilder()).append("000000left=").append(left).toString());
		java.util.HashMap hashmap = new HashMap() {
			{
				put("act", "getbgdaydata");
				put("tag", "xuetang");
				put("currentPage", "1");
				put("userinfoid", (String) IndexActivity.userInfo.get("key_userid"));
				put("left", left);
			}
		};

		try {
			jsonstring = activity.appContext.getJSONString(0, cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp",
					flag, hashmap);
			msg.obj = activity.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", flag,
					hashmap);
			JSONObject jsonobject = jsonstring.getObject();
			// getString throws if type is missing, which skips every update below and lands in the
			// catch.
			if (jsonobject.getString("type").equals("true")) {
				activity.prevDate = jsonobject.getString("prvdate");
				activity.nextDate = jsonobject.getString("nextdate");
				if (jsonobject.has("jsonarray")) {
					JSONArray jsonarray = new JSONArray(jsonobject.getString("jsonarray"));
					if (jsonarray.length() > 0) {
						JSONObject jsonobject1 = jsonarray.optJSONObject(0);
						activity.showDayData(jsonobject1);
					}
				}
				if (jsonobject.has("listArry"))
					activity.dayHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Loads one day of blood-glucose readings for the date shown in the activity's dateText and pushes
 * the response into the activity. Unlike the other day tasks, it leaves prevDate and nextDate
 * unchanged and only shows data.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.api.ApiUtil;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

/** 血糖    查询之日 Task */
class BloodGlucoseQueryTask implements Runnable {      // 查询
	final HealthXuetangActivity activity;
	private final Handler handler;
	private final int mode;

	BloodGlucoseQueryTask(HealthXuetangActivity activity, Handler handler1, int i) {
		this.activity = activity;
		handler = handler1;
		mode = i;
	}

	@Override
	public void run() {
		
		Message msg = handler.obtainMessage(101);
		JSONString jsonstring;
		boolean flag;
		if (mode == 2) {
			flag = true;
		} else {
			flag = false;
		}
		String cacheKey = (new StringBuilder()).append("getbgdaydata").append((String) IndexActivity.userInfo.get("key_userid")).toString() +"_";

		// An empty dateText falls back to today's date in the ApiUtil format. Either way the value
		// is then URL-encoded as UTF-8 before it goes into the request.
		String left = activity.dateText.getText().toString();
		if (left.equals("")) {
			left = ApiUtil.formatDate("now", "YY04-MM-DD");
		}

		try {
			left = URLEncoder.encode(left, "UTF-8");
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.out.println("000000=" + left);
		final String lefttime = left;
		HashMap hashmap = new HashMap() {
			{
				put("act", "getbgdaydata");
				put("tag", "xuetang");
				put("currentPage", "1");
				put("userinfoid", (String) IndexActivity.userInfo.get("key_userid"));
				put("left", lefttime);
			}
		};
		// Any exception, such as a missing type key, ends the run in the catch without sending
		// msg, so dayHandler gets nothing on failure.
		try {
			jsonstring = activity.appContext.getJSONString(0, cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", flag, hashmap);
			msg.obj = activity.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", flag, hashmap);
			final JSONObject jobj = jsonstring.getObject();
			if (jobj.getString("type").equals("true")) {
				if (jobj.has("jsonarray")) {
					JSONArray jsonarray = new JSONArray(jobj.getString("jsonarray"));
					if (jsonarray.length() > 0) {
						JSONObject jsonobject1 = jsonarray.optJSONObject(0);
						// Only the first jsonarray element is shown; an empty array leaves the day
						// view as it was.
						activity.showDayData(jsonobject1);
					}
				}
				if (jobj.has("listArry")) {
					activity.dayHandler.sendMessage(msg);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}

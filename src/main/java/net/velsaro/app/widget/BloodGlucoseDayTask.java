/*
 * Loads one day of blood-glucose readings for the current user and pushes them into the activity.
 * The date comes from the stored key_time, else the activity's currentDate, else today. It is
 * URL-encoded and sent with a getbgdaydata request. On a "true" response the task stores the
 * previous and next dates on the activity and shows the first jsonarray entry. When listArry is
 * present it forwards the loadJson result to dayHandler.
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

/** 血糖  查询之日  Task */
class BloodGlucoseDayTask implements Runnable {      // 查询
	final HealthXuetangActivity activity;
	private final Handler handler;
	private final int mode;

	BloodGlucoseDayTask(HealthXuetangActivity activity, Handler handler1, int i) {
		this.activity = activity;
		handler = handler1;
		mode = i;
	}

	@Override
	public void run() {
		
		Message msg = handler.obtainMessage(101);
		JSONString jsonstring;
		boolean flag;
		// Only mode 2 forces a refresh; every other mode passes false to both JSON loaders.
		if (mode == 2) {
			flag = true;
		} else {
			flag = false;
		}
		// The key holds the user id but not the date, so every day query for one user shares this
		// cache key.
		String cacheKey = "getbgdaydata" + (String) IndexActivity.userInfo.get("key_userid") + "_";
		String left ;
		if (!((String) IndexActivity.userInfo.get("key_time")).equals("") && !((String) IndexActivity.userInfo.get("key_time")).equals(null)) {
			left = (String) IndexActivity.userInfo.get("key_time");
		} else {
			left = activity.currentDate;
		}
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
		try {
			// getJSONString supplies the object parsed here, while loadJson with the same
			// arguments supplies msg.obj for dayHandler.
			jsonstring = activity.appContext.getJSONString(0, cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", flag, hashmap);
			msg.obj = activity.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", flag, hashmap);
			final org.json.JSONObject jobj = jsonstring.getObject();
			if (jobj.getString("type").equals("true")) {
				activity.prevDate = jobj.getString("prvdate");
				activity.nextDate = jobj.getString("nextdate");
				if (jobj.has("jsonarray")) {
					JSONArray jsonarray = new JSONArray(jobj.getString("jsonarray"));
					if (jsonarray.length() > 0) {
						JSONObject jsonobject1 = jsonarray.optJSONObject(0);
						activity.showDayData(jsonobject1);
					}
				}
				if (jobj.has("listArry")) {
					// msg was obtained from the constructor's handler, but sending it through
					// dayHandler makes dayHandler its target.
					activity.dayHandler.sendMessage(msg);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Fetches blood-glucose day data for a caller-given date and applies it to the activity. Mode 2
 * forces the loaders to refresh, and the date goes into the "left" parameter unchanged. The parsed
 * getJSONString result drives the updates to prevDate, nextDate and the day view. The loadJson
 * result travels in the message sent to dayHandler.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.bean.JSONString;

import org.json.JSONArray;
import org.json.JSONObject;

class DateDataRefreshTask implements Runnable {

    private final int mode;
    private final String date;
    private final Handler handler;
    final HealthXuetangActivity activity;

    DateDataRefreshTask(HealthXuetangActivity activity, Handler handler1,  int mode1,String date2) {
    	this.activity = activity;
        handler = handler1;
        mode = mode1;
        date = date2;
    }

    @Override
    public void run() {
        boolean flag = true;
        // The message comes from the handler passed in, but it is delivered to dayHandler because
        // it is sent through that handler.
        Message msg = handler.obtainMessage(101);
        JSONString jsonstring;
        if (mode != 2) {
            flag = false;
        }
        // The cache key is the same for every date, so only the refresh flag decides whether
        // cached data can be reused.
        final String cacheKey = (new StringBuilder()).append("getbgdaydata").append((String) IndexActivity.userInfo.get("key_userid")).toString() + "_";
        final String left = date;
        System.out.println((new StringBuilder()).append("000000left=").append(left).toString());
        java.util.HashMap hashmap = new HashMap() {
            {
                put("act", "getbgdaydata");
                put("tag", "xuetang");
                put("currentPage","1");
                put("userinfoid", (String) IndexActivity.userInfo.get("key_userid"));
                put("left",left);
            }
        };

        try {
            jsonstring = activity.appContext.getJSONString(0, cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", flag, hashmap);
            // Both loaders get identical arguments; the second call's result is what dayHandler
            // receives as msg.obj.
            msg.obj = activity.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", flag, hashmap);
            final JSONObject jsonobject = jsonstring.getObject();
            if (jsonobject.getString("type").equals("true")) {
            	activity.prevDate =jsonobject.getString("prvdate");
            	activity.nextDate =jsonobject.getString("nextdate");
                if (jsonobject.has("jsonarray")) {
                    JSONArray jsonarray = new JSONArray(jsonobject.getString("jsonarray"));
                    if (jsonarray.length() > 0) {
                        JSONObject jsonobject1 = jsonarray.optJSONObject(0);
                        activity.showDayData(jsonobject1);
                    }
                }
                // Without listArry in the response, dayHandler is not notified even though the day
                // view may already have been updated.
                if (jsonobject.has("listArry")) {
                    activity.dayHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runs off the UI thread to fetch the blood glucose data list and posts the result to
 * statsResultHandler. The message comes from statsHandler with what set to requestType. Only type
 * 1 builds parameters and fetches; any other type sends the message with obj still null. Each
 * type-1 run reads the activity's shared useCache flag and writes it back.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.HashMap;

import net.tellatra.util.AppUtils;
import net.tortavia.app.ui.IndexActivity;

class BloodGlucoseFetchRunnable implements Runnable {
    final HealthXuetangActivity activity;
    private final int requestType;

    BloodGlucoseFetchRunnable(HealthXuetangActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    public void run() {
        Message msg = activity.statsHandler.obtainMessage(requestType);
        HashMap hmParams = new HashMap();
        switch (requestType) {
            case 1:
                hmParams.put("action", "getbgdatalist");
                hmParams.put("userid", activity.appContext.getUserId());
                hmParams.put("foruserid", IndexActivity.userInfo.get("key_userid"));
                break;
            default:
                break;
        }
        try {
            if (requestType == 1) {
                // The cache key is the AppUtils.md5Hash16 hash of the endpoint plus action name,
                // the requesting user id and the viewed user id, so each pair of viewer and viewed
                // user gets its own cache entry.
                String cacheKey = AppUtils
                        .md5Hash16("http://health.example/action/json_201411/bloodglucose.jspgetbgdatalist" + activity.appContext.getUserId() + (String) IndexActivity.userInfo.get("key_userid"));
                // All three branches make the same fetchJson call and differ only in the useCache
                // value they leave. It stays true only when caching was on and the key was already
                // cached; in every other case it becomes false.
                if (activity.useCache) {
                    if (activity.appContext.hasCache(cacheKey)) {
                        msg.obj = activity.appContext.fetchJson(cacheKey, "http://health.example/action/json_201411/bloodglucose.jsp", hmParams);
                        activity.useCache = true;
                    } else {
                        msg.obj = activity.appContext.fetchJson(cacheKey, "http://health.example/action/json_201411/bloodglucose.jsp", hmParams);
                        activity.useCache = false;
                    }
                } else {
                    msg.obj = activity.appContext.fetchJson(cacheKey, "http://health.example/action/json_201411/bloodglucose.jsp", hmParams);
                    activity.useCache = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.statsResultHandler.sendMessage(msg);
    }
}

/*
 * Background thread that requests glucose JSON for one date through appContext.requestJson and
 * reports to the handler passed in. The message carries what 0 on success or -1 on an exception,
 * arg1 holds the request type and arg2 the caller's result code, so one handler can tell several
 * requests apart.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.ui.IndexActivity;
import net.velsaro.app.api.ApiUtil;

class BloodGlucoseFetchThread extends Thread {
    final HealthXuetangActivity activity;
    private final int requestType;
    private final String tag;
    private final int mode;
    private final int resultCode;
    private final Handler resultHandler;

    BloodGlucoseFetchThread(HealthXuetangActivity activity, int requestType, String tag, int mode, int resultCode, Handler resultHandler) {
        super();
        this.activity = activity;
        this.requestType = requestType;
        this.tag = tag;
        this.mode = mode;
        this.resultCode = resultCode;
        this.resultHandler = resultHandler;
    }

    public void run() {
        Message msg = new Message();
        boolean isInputStealMode = false;

        // Request types 2 and 3 pass true as the fourth argument of requestJson; every other type
        // passes false.
        if (requestType == 2 || requestType == 3) {
            isInputStealMode = true;
        }

        // The date is the shared userInfo key_time when that is non-empty, otherwise the
        // activity's currentDate; if that is empty too, today's date formatted by ApiUtil is used.
        String reqDate = (!((String) IndexActivity.userInfo.get("key_time")).equals("") && !((String) IndexActivity.userInfo
                .get("key_time")).equals(null)) ? (String) IndexActivity.userInfo.get("key_time") : activity.currentDate;
        if (reqDate.equals("")) {
            reqDate = ApiUtil.formatDate("now", "YY04-MM-DD");
        }
        try {
            GlucoseFetchParams params = new GlucoseFetchParams(this, tag, reqDate);
            // The key joins the tag, the date and the viewed user's id, so each tag, day and user
            // has its own cached JSON.
            String cacheKey = "JSON_" + tag + "_" + reqDate + "_for" + (String) IndexActivity.userInfo.get("key_userid");
            msg.obj = activity.appContext.requestJson(mode, cacheKey, "http://health.example/action/json_201411/bloodglucose.jsp", isInputStealMode,
                    params);
            msg.what = 0;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
        }
        msg.arg1 = requestType;
        msg.arg2 = resultCode;
        resultHandler.sendMessage(msg);
    }
}

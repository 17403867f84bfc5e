/*
 * As a Runnable, submits a blood-glucose "addbgdata" request for the current user and hands the
 * response to the activity. It first posts message 4 to uiHandler, then calls loadJson with the
 * request map and the refresh flag. The result goes to resultHandler as message 0x20012.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.HashMap;

import net.tortavia.app.ui.IndexActivity;

/** 血糖 Task */
class AddBgDataTask implements Runnable {      // 保存
    final HealthXuetangActivity activity;

    private final boolean refresh;
    private final int page;

    AddBgDataTask(HealthXuetangActivity activity, boolean flag, int i) {
    	this.activity = activity;
        refresh = flag;
        page = i;
    }

    @Override
    public void run() {

        // Message 4 is queued on uiHandler before the request starts, so the UI side hears of the
        // save before any result can arrive.
        Message it = activity.uiHandler.obtainMessage(4);
        activity.uiHandler.sendMessage(it);

        Message msg = activity.resultHandler.obtainMessage(0x20012);
        // The key is the action name followed by the user id, so each user gets a separate cache
        // entry.
        String cacheKey = (new StringBuilder()).append("addbgdata").append((String) IndexActivity.userInfo.get("key_userid")).toString();
        java.util.HashMap hashmap = new HashMap() {
            {
                put("act", "addbgdata");
                put("tag", "xuetang");
                put("userinfoid", (String) IndexActivity.userInfo.get("key_userid"));
                put("sub_time", "");
                put("data", "[]");
                put("timeRange", "");
            }
        };
        try {
            msg.obj = activity.appContext.loadJson(cacheKey, "http://api.example/action/json_201411/bloodglucose.jsp", refresh, hashmap);
        } catch (Exception ev) {
            ev.printStackTrace();
        }
        // If loadJson throws, msg.obj stays null but the message is still sent, so the receiver
        // sees a null result on failure.
        activity.resultHandler.sendMessage(msg);
    }
}

/*
 * Background job that loads one month of glucose history for the logged-in user. It reads the
 * cache first unless refresh is set, and posts the result to the activity's handler as message
 * 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

/**
 * 加载数据线程
 */
class BloodGlucoseHistoryLoader implements Runnable {

    final BloodGlucoseHistory activity;
    private final boolean refresh;
    private final String date;

    BloodGlucoseHistoryLoader(BloodGlucoseHistory activity, String date, boolean refresh) {
        this.activity = activity;
        this.date = date;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage(131081);

        // The key joins key_userid with the date string, so each user and month get their own
        // cache entry.
        String cacheKey = "xuetanglist" + (String) IndexActivity.userInfo.get("key_userid") + date;

        // 设置回调方法
        BloodGlucoseHistoryMonthRequest imageCallback = new BloodGlucoseHistoryMonthRequest(this, date);

        try {
            msg.obj = activity.app.loadJson(cacheKey,
                    "http://api.example/action/json/xuetang.jsp", refresh, imageCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even on failure with obj null, which the handler reports as a load failure.
        activity.handler.sendMessage(msg);
    }
}

/*
 * Runs off the UI thread, loads the list for one date through the fragment's AppContext.loadJson
 * and posts it to the fragment's handler as message 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

/**
 * 加载数据线程
 */
class BloodGlucoseFragmentHistoryLoader implements Runnable {

    final BloodGlucoseFragmentHistory fragment;
    private final boolean refresh;
    private final String date;

    BloodGlucoseFragmentHistoryLoader(BloodGlucoseFragmentHistory fragment, String date, boolean refresh) {
        this.fragment = fragment;
        this.date = date;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        Message msg = fragment.handler.obtainMessage(131081);

        // The key joins the user id from IndexActivity.userInfo with the date, so each user and
        // date is cached apart.
        String cacheKey = "xuetanglist" + (String) IndexActivity.userInfo.get("key_userid") + date;

        // 设置回调方法
        BloodGlucoseFragmentMonthRequest imageCallback = new BloodGlucoseFragmentMonthRequest(this, date);

        try {
            msg.obj = fragment.app.loadJson(cacheKey,
                    "http://api.example/action/json/xuetang.jsp", refresh, imageCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even when loading threw, in which case obj is left null, so the handler must accept
        // a null obj.
        fragment.handler.sendMessage(msg);
    }

}

/*
 * Background job that loads the current family member's seven-day glucose data. It reads the cache
 * unless refresh is set, and posts the result to the activity's handler as message 131081.
 */
package net.tortavia.app.ui;

import android.os.Message;

/**
 * 加载血糖数据
 */
class BloodGlucoseLoader implements Runnable {

    final BloodGlucose activity;
    private final boolean refresh;// 是否忽略本地缓存

    /**
     * @param refresh 是否忽略本地缓存
     */
    BloodGlucoseLoader(BloodGlucose activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage(131081);
        // The key depends only on mem_userid, so each member has one cache entry.
        String cacheKey = "7daytanglist" + MyFamily.currentMember.optInt("mem_userid");
        BloodGlucoseRequest imageCallback = new BloodGlucoseRequest(this);
        try {
            msg.obj = activity.app.loadJson(cacheKey,
                    "http://api.example/action/json_201411/bloodglucose.jsp", refresh, imageCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even when loading throws. obj then stays null and the handler shows a load failure.
        activity.handler.sendMessage(msg);
    }

}

/*
 * Loads the current task JSON for FragmentShenghuo through AppContext.loadJson and posts it under
 * code 131112. useCache is passed straight to loadJson.
 */
package net.velsaro.app.widget;

import android.os.Message;

class ShenghuoTaskThread implements Runnable {
    final FragmentShenghuo fragment;
    private final boolean useCache;

    ShenghuoTaskThread(FragmentShenghuo fragmentshenghuo, boolean flag) {
        fragment = fragmentshenghuo;
        useCache = flag;
    }

    @Override
    public void run() {
        Message message;
        String s;
        message = fragment.handler.obtainMessage(131112);
        // For example, user id 15 gives the cache key gettask15.
        s = (new StringBuilder()).append("gettask").append(fragment.appContext.getUserId()).toString();
        ShenghuoTaskParams params = new ShenghuoTaskParams(this);
        try {
            message.obj = fragment.appContext.loadJson(s, "http://api.service.example/action/json/task.jsp", useCache, params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Sent even after a failure, with obj then left null.
        fragment.handler.sendMessage(message);
    }
}

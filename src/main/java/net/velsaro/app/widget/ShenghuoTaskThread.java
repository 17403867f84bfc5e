package net.velsaro.app.widget;

import android.os.Message;

/**
 * Loads the task JSON off the UI thread, keyed by gettask plus the user id. On failure, message
 * 131112 is still sent with a null obj, which the handler ignores.
 */
class ShenghuoTaskThread implements Runnable {
    final FragmentShenghuo this$0;
    private final boolean useCache;

    ShenghuoTaskThread(FragmentShenghuo fragmentshenghuo, boolean flag) {
        this$0 = fragmentshenghuo;
        useCache = flag;
    }

    @Override
    public void run() {
        Message message;
        String s;
        message = this$0.handler.obtainMessage(131112);
        s = (new StringBuilder()).append("gettask").append(this$0.appContext.getUserId()).toString();
        ShenghuoTaskParams params = new ShenghuoTaskParams(this);
        try {
            message.obj = this$0.appContext.loadJson(s, "http://api.service.example/action/json/task.jsp", useCache, params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this$0.handler.sendMessage(message);
    }
}

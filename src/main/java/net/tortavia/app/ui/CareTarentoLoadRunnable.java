/*
 * Loads the friend list for CareTarento and always posts message 131081 to tarento.handler. obj is
 * the JSON result, or null if loadJson throws. loadMore goes unchanged to loadJson, and the
 * request parameters come from CareTarentoFriendParams, built around this runnable.
 */
package net.tortavia.app.ui;

import android.os.Message;

/**
 * 加载用户
 *
 */
class CareTarentoLoadRunnable implements Runnable {
    final /* synthetic */ CareTarento tarento;
    private final boolean loadMore;

    CareTarentoLoadRunnable(CareTarento paramCareTarento, boolean paramBoolean) {
        tarento = paramCareTarento;
        loadMore = paramBoolean;
    }

    public void run() {
        Message localMessage = tarento.handler.obtainMessage(131081);
        CareTarentoFriendParams params = new CareTarentoFriendParams(this);
        try {
            localMessage.obj = tarento.appContext.loadJson("getUserFriendMost", "http://service.example/action/json_201411/userdata.jsp", this.loadMore, params);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        tarento.handler.sendMessage(localMessage);
    }
}

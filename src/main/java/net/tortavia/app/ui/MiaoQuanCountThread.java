/*
 * Background thread that clears the user's unread count through ApiClient.clearMessages. It posts
 * that call's int result as what to the owner's pageHandler, or -1 with the AppException in obj
 * when the call fails.
 */
package net.tortavia.app.ui;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

/**
 * 清空消息列表未读消息数量
 */
class MiaoQuanCountThread extends Thread {
    MessageOfMiaoQuan owner = null;

    MiaoQuanCountThread(MessageOfMiaoQuan c) {
        owner = c;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 1;
        try {
            msg.what = ApiClient.clearMessages(owner.appContext,
                    owner.appContext.getUserId());
        } catch (AppException e) {
            msg.what = -1;
            e.printStackTrace();
            msg.obj = e;
        }
        owner.pageHandler.sendMessage(msg);
    }
}

/*
 * Worker thread that, while the network is up, calls ApiClient.updateMessage with its two ints and
 * posts the returned value to the fragment handler as code 131081 in arg2, with the first int in
 * arg1. Offline, or on AppException, nothing is posted.
 */
package net.lorlarel.fragment;

import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class MessageStatusThread extends Thread {
    private final int type;
    private final int page;
    final MessageOfMy fragment;

    MessageStatusThread(MessageOfMy fragment, int type, int page)
    {
        this.fragment = fragment;
        this.type = type;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            if(fragment.appContext.isNetworkAvailable()){
                Message msg = fragment.handler.obtainMessage(131081);
                msg.arg1 = type;
                msg.arg2 = ApiClient.updateMessage(fragment.appContext, 
                                                         fragment.appContext.getUserId(), 
                                                         type, page);
                fragment.handler.sendMessage(msg);
            }
        } catch (AppException e) {
            e.printStackTrace();
        }
    }
}

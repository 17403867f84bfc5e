/*
 * Worker thread that, while the network is up, calls ApiClient.getMemberDetail for one message and
 * posts two messages: code 1 to the handler it was given, and code 131087 to the fragment's
 * handler, carrying the Result and the message type. An AppException goes to the given handler as
 * code -1.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Message2;

class MessageRequestThread extends Thread {
    private final Handler handler;
    private final Message2 message;
    final MessageOfMy fragment;

    MessageRequestThread(MessageOfMy fragment, Message2 message, Handler h)
    {
        this.fragment = fragment;
        this.message = message;
        this.handler = h;
    }

    @Override
    public void run() {
        try {
            if(fragment.appContext.isNetworkAvailable()){
                Message msg = new Message();
                msg.what = 1;
                Message m = fragment.handler.obtainMessage(131087);
                // MessageOfMyHandler reads this type and clears the cache only for type 103.
                m.arg1 = message.getType();
                // A non-numeric extension2 throws NumberFormatException, which the catch below
                // does not cover.
                m.obj = ApiClient.getMemberDetail(fragment.appContext, fragment.appContext.getUserId(), message.getId(), Integer.parseInt(message.getExtension2()));
                handler.sendMessage(msg);
                fragment.handler.sendMessage(m);
            }
        } catch (AppException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(-1, e));
        }
    }
}

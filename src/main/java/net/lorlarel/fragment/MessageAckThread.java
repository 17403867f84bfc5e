/*
 * Worker thread that, when the network is available, calls ApiClient.getMemberNo for one message
 * and then posts code 2 to the handler it was given. The message's extension2 text is parsed as an
 * int for the call. An AppException is posted as code -1 with the exception as obj, and with no
 * network nothing is posted.
 */
package net.lorlarel.fragment;

import android.os.Handler;
import android.os.Message;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;
import net.velsaro.app.bean.Message2;

class MessageAckThread extends Thread {
    private final Handler handler;
    private final Message2 message;
    final MessageOfMy fragment;

    MessageAckThread(MessageOfMy fragment, Message2 message, Handler h)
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
                msg.what = 2;
                // A non-numeric extension2 throws NumberFormatException, which the AppException
                // catch below does not handle.
                ApiClient.getMemberNo(fragment.appContext, 
                                      fragment.appContext.getUserId(), 
                                      message.getId(), 
                                      Integer.parseInt(message.getExtension2()));
                handler.sendMessage(msg);
            }
        } catch (AppException e) {
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(-1, e));
        }
    }
}

/*
 * Worker thread that fetches one page of the user's messages with ApiClient.getMessages and posts
 * it to the handler: what gets the bundle's "pagesize", obj the first element of its "list", arg1
 * the load type and arg2 a fixed 5.
 */
package net.lorlarel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class MessageListLoadThread extends Thread {
    private final int page;
    private final int type;
    private final Handler handler;
    final MessageOfMy fragment;

    MessageListLoadThread(MessageOfMy fragment, int type, int page, Handler h)
    {
        this.fragment = fragment;
        this.type = type;
        this.page = page;
        this.handler = h;
    }

    @Override
    public void run() {
        Message msg = new Message();
        boolean state = false;
        // state is true only for types 2 and 3 while the network is up; type 1 always passes
        // false.
        if (type == 2 || type == 3) {
            if (fragment.appContext.isNetworkAvailable()) {
                state = true;
            } 
        }
        try {
            Bundle bundle = ApiClient.getMessages(fragment.appContext, 
                                                  fragment.appContext.getUserId(), 
                                                  page, state);
            ArrayList list = bundle.getParcelableArrayList("list");
            msg.what = bundle.getInt("pagesize");
            if (list.size() > 0) {
                // Only the first entry of the bundle's list is used, and it is cast to a List of
                // messages.
                msg.obj = (List) list.get(0);
            }
        } catch (AppException e) {
            // The message is still sent, with what 0 and obj null, so the handler keeps the list
            // as it is and turns pull-up off.
            e.printStackTrace();
        }
        msg.arg1 = type;
        msg.arg2 = 5;
        handler.sendMessage(msg);
    }
}

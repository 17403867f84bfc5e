/*
 * Background loader for one page of MessageOfMy. Modes 2 and 3 force a network fetch only when the
 * network is available, and mode 1 never forces one. From the Bundle returned by
 * ApiClient.getMessages, pagesize becomes msg.what and the first entry of its "list" becomes obj.
 * arg1 carries the mode and arg2 is always 5. An AppException sends -1 with the exception in obj.
 */
package net.tortavia.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.tortavia.app.AppException;
import net.velsaro.app.api.ApiClient;

class MyListThread extends Thread {
    MessageOfMy owner = null;
    private final int mode;
    private final int page;
    private final Handler handler;

    MyListThread(MessageOfMy c, int mode, int page, Handler h) {
        owner = c;
        this.mode = mode;
        this.page = page;
        handler = h;
    }

    public void run() {
        Message msg = new Message();
        boolean force = false;
        if (mode == 2
                || mode == 3) {
            force = owner.appContext.isNetworkAvailable();
        }

        Bundle bundle = null;

        try {
            bundle = ApiClient.getMessages(owner.appContext,
                    owner.appContext.getUserId(), page, force);
            ArrayList list = bundle.getParcelableArrayList("list");
            msg.what = bundle.getInt("pagesize");
            // With an empty list, obj stays null and the handler keeps the current rows.
            if (list.size() > 0)
                msg.obj = (List) list.get(0);
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }

        msg.arg1 = mode;
        msg.arg2 = 5;
        handler.sendMessage(msg);
    }
}

/*
 * Broadcast receiver for MessageOfMy. On an ACTION_SYSMSG intent it reloads the owner's current
 * page in mode 2, and it ignores every other action.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 监听是否有新的消息推送过来
class MyMessageReceiver extends BroadcastReceiver {

    MessageOfMy owner = null;

    MyMessageReceiver(MessageOfMy c) {
        owner = c;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_SYSMSG".equals(intent.getAction())) {
            owner.requestMessages(owner.page, owner.loadHandler,
                    2);
        }
    }

}

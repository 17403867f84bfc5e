/*
 * Broadcast receiver for MessageOfSystem. On an ACTION_SYSMSG intent it reloads the owner's
 * current page in mode 2 through updateHandler, and it ignores every other action.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 监听是否有新的消息推送过来
class SystemMessageReceiver extends BroadcastReceiver {
    MessageOfSystem owner = null;

    SystemMessageReceiver(MessageOfSystem c) {
        owner = c;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_SYSMSG".equals(intent.getAction())) {
            owner.loadMessages(owner.page, owner.updateHandler,
                    2);
        }
    }

}

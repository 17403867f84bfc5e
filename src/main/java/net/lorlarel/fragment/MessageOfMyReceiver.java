/*
 * Broadcast receiver that reloads MessageOfMy's current page as a type 2 load when an
 * "ACTION_SYSMSG" intent arrives; any other action is ignored.
 */
package net.lorlarel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageOfMyReceiver extends BroadcastReceiver {
    final MessageOfMy fragment;

    MessageOfMyReceiver(MessageOfMy fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ACTION_SYSMSG".equals(intent.getAction())) {
            fragment.loadMessages(fragment.page, fragment.messageType, 2);
        }
    }
}

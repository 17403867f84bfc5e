/*
 * Handler tied to a MessageOfMiaoQuanDetail whose handleMessage does nothing with any message it
 * receives.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class MessageDetailHandler extends Handler {
    MessageOfMiaoQuanDetail owner = null;

    MessageDetailHandler(MessageOfMiaoQuanDetail c) {
        owner = c;
    }

    public void handleMessage(Message msg) {
    }
}

/*
 * Runs once on a timer thread and posts a message with what 1 to the activity's bleHandler, which
 * it reaches through the BleStatusReceiver that scheduled it.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class BleReconnectTimerTask extends TimerTask {
    final BleStatusReceiver receiver;

    BleReconnectTimerTask(BleStatusReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    public void run() {
        Message message = new Message();
        message.what = 1;
        receiver.activity.bleHandler.sendMessage(message);
    }
}

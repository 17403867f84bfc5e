/*
 * Timer task that HealthXuetangBleReceiver schedules 2000 ms after a connection. It posts message
 * 2 to the UI handler, which then calls startMeasure on the main thread.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class HealthXuetangReceiverTimerTask extends TimerTask {
    final HealthXuetangBleReceiver receiver;

    HealthXuetangReceiverTimerTask(HealthXuetangBleReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 2;
        this.receiver.xuetang.uiHandler.sendMessage(message);
    }
}

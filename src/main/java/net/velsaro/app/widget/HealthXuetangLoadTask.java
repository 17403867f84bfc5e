/*
 * Runs fetchLatestRecord off the main thread and posts the result to uiHandler as code 101. If it
 * throws, the message keeps what 0 and a null obj, so uiHandler only ends refresh.
 */
package net.velsaro.app.widget;

import android.os.Message;

class HealthXuetangLoadTask implements Runnable {
    final HealthXuetang xuetang;

    HealthXuetangLoadTask(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void run() {
        Message message = new Message();

        try {
            message.obj = this.xuetang.fetchLatestRecord();
            message.what = 101;
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.xuetang.uiHandler.sendMessage(message);
    }
}

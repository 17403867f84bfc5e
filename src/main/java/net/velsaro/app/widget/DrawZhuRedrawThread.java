/*
 * Thread that waits 10 ms, then posts one Message to the given handler: what 1 after a normal
 * wait, so the handler can redraw the chart.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

class DrawZhuRedrawThread extends Thread {
    final Draw_Zhu chart;
    private final Handler handler;

    DrawZhuRedrawThread(Draw_Zhu chart, Handler handler) {
        super();
        this.chart = chart;
        this.handler = handler;
    }

    public void run() {
        Message msg = new Message();
        try {
            sleep(10);
            msg.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
            // If sleep throws, -1 still reaches the handler, so it is always notified.
            msg.what = -1;
        }
        handler.sendMessage(msg);
    }
}

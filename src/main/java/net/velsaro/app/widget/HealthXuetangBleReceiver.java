/*
 * Maps BLE broadcast actions to HealthXuetang state. On connect, connectState becomes 2 and a
 * sound plays. On timeout or disconnect, connectState and scanState reset to 0 and the display is
 * updated. On received data, the buffer and its length are passed to onDataReceived. The write-OK
 * action does nothing.
 */
package net.velsaro.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;

class HealthXuetangBleReceiver extends BroadcastReceiver {
    final HealthXuetang xuetang;

    HealthXuetangBleReceiver(HealthXuetang xuetang) {
        this.xuetang = xuetang;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("", "mGattUpdateReceiver + " + action + ">");
        if("BLEXT_ACTION_CONNECTED".equals(action)) {
            this.xuetang.connectState = 2;
            this.xuetang.updateConnectState();
            // After the sound, a daemon Timer runs once after 2000 ms. It posts message 2, and the
            // UI handler answers by starting a measurement.
            this.xuetang.soundPool.play(this.xuetang.soundId, 1.0F, 1.0F, 0, 0, 1.0F);
            (new Timer(true)).schedule(new HealthXuetangReceiverTimerTask(this), 2000L);
        } else if("BLEXT_ACTION_CONNECTTIMEOUT".equals(action)) {
            this.xuetang.connectState = 0;
            this.xuetang.scanState = 0;
            this.xuetang.updateConnectState();
        } else if("BLEXT_ACTION_DISCONNECTED".equals(action)) {
            this.xuetang.connectState = 0;
            this.xuetang.scanState = 0;
            this.xuetang.updateConnectState();
        } else if("BLEXT_ACTION_RECVDATA".equals(action)) {
            // A missing length extra reads as 0.
            int length = intent.getIntExtra("length", 0);
            byte[] buffer = intent.getByteArrayExtra("buffer");
            this.xuetang.onDataReceived(buffer, length);
        } else if("BLEXT_ACTION_WRITEOK".equals(action)) ;
    }
}

/*
 * Receives broadcasts from the BLE layer and keeps the activity's bleState in step. A connected
 * action sets it to 2, plays the connect sound and schedules BleReconnectTimerTask. Timeout and
 * disconnect both reset it to 0. Received bytes go to parseBleData. Each state change is followed
 * by updateBleStatus so the screen shows the new state.
 */
package net.velsaro.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class BleStatusReceiver extends BroadcastReceiver {
    final HealthXuetangActivity activity;

    BleStatusReceiver(HealthXuetangActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("", "mGattUpdateReceiver + " + action + ">");

        if ("BLEXT_ACTION_CONNECTED".equals(action)) {
            activity.bleState = 2;
            activity.updateBleStatus();
            activity.soundPool.play(activity.connectSoundId, 1, 1, 0, 0, 1);
            // The true argument makes this a daemon timer, so a pending task does not keep the
            // process alive; the task fires once, 2000 ms later.
            java.util.Timer timer = new java.util.Timer(true);
            TimerTask task = new BleReconnectTimerTask(this);
            timer.schedule(task, 2000);
        } else if ("BLEXT_ACTION_CONNECTTIMEOUT".equals(action)) {
            activity.bleState = 0;
            activity.updateBleStatus();

        } else if ("BLEXT_ACTION_DISCONNECTED".equals(action)) {
            activity.bleState = 0;
            activity.updateBleStatus();

        } else if ("BLEXT_ACTION_RECVDATA".equals(action)) {
            // The length defaults to 0 when the extra is missing, and it is passed along with the
            // buffer so parseBleData knows how many bytes are valid.
            int length = intent.getIntExtra("length", 0);
            byte[] buffer = intent.getByteArrayExtra("buffer");
            activity.parseBleData(buffer, length);
        } else if ("BLEXT_ACTION_WRITEOK".equals(action)) {

        }
    }
}

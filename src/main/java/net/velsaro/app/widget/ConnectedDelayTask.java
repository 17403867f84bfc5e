/*
 * Timer task that posts a message with what=1 to the activity's connectHandler;
 * BleGattUpdateReceiver schedules it after a connect.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class ConnectedDelayTask extends TimerTask {
	final BleGattUpdateReceiver receiver;

	ConnectedDelayTask(BleGattUpdateReceiver blegattupdatereceiver) {
		super();
		this.receiver = blegattupdatereceiver;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		 receiver.activity.connectHandler.sendMessage(msg);
	}
}

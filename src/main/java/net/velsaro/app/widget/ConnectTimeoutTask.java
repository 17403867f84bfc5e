/*
 * Runs on a Timer thread one second after XuetangGattReceiver sees a connect. It posts code 2 to
 * the fragment's handler, which XuetangHandler maps to sendTestCommand.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {
	final XuetangGattReceiver receiver;

	ConnectTimeoutTask(XuetangGattReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {

		Message message = new Message();
		message.what = 2;
		receiver.xuetangFragment.handler.sendMessage(message);
	}
}

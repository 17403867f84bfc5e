/*
 * Timer task that posts code 2 to the fragment's handler, so the measure command is sent from the
 * handler's thread.
 */
package net.velsaro.app.widget;

import android.os.Message;

import java.util.TimerTask;

class TizhongRefreshTimerTask extends TimerTask {
	final FragmentTizhong tizhong;

	TizhongRefreshTimerTask(FragmentTizhong dataTizhong) {
		this.tizhong = dataTizhong;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 2;
		tizhong.handler.sendMessage(message);
	}
}

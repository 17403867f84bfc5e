/*
 * Reacts to broadcasts from the FragmentXuetang Bluetooth link. A connect sets state 2, plays a
 * sound and schedules a ConnectTimeoutTask one second later; a timeout or disconnect resets state
 * and scanState to 0. Received chunks go straight to parseData without buffering.
 */
package net.velsaro.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class XuetangGattReceiver extends BroadcastReceiver {
	final FragmentXuetang xuetangFragment;

	XuetangGattReceiver(FragmentXuetang xuetang) {
		this.xuetangFragment = xuetang;
	}

	public void onReceive(Context context, Intent intent) {
		String strAction = intent.getAction();
		Log.i("", "mGattUpdateReceiver + " + strAction + ">");

		if ("BLEXT_ACTION_CONNECTED".equals(strAction)) {
			xuetangFragment.state = 2;
			xuetangFragment.updateStateText();
			xuetangFragment.soundPool.play(xuetangFragment.soundId, 1, 1, 0, 0, 1);
			// 1秒过后发指令
			TimerTask task = new ConnectTimeoutTask(this);
			// The daemon Timer does not keep the process alive. A new one is created on each
			// connect and runs its task once.
			Timer timer = new Timer(true);
			timer.schedule(task, 1000L);

		} else if ("BLEXT_ACTION_CONNECTTIMEOUT".equals(strAction)) {
			xuetangFragment.state = 0;
			xuetangFragment.scanState = 0;
			xuetangFragment.updateStateText();
		} else if ("BLEXT_ACTION_DISCONNECTED".equals(strAction)) {
			xuetangFragment.state = 0;
			xuetangFragment.scanState = 0;
			xuetangFragment.updateStateText();
		} else if ("BLEXT_ACTION_RECVDATA".equals(strAction)) {

			// A missing length extra gives 0.
			int nLength = intent.getIntExtra("length", 0);
			byte[] receiveData = intent.getByteArrayExtra("buffer");

			xuetangFragment.parseData(receiveData, nLength);

		} else if ("BLEXT_ACTION_WRITEOK".equals(strAction)) {
		}
	}
}

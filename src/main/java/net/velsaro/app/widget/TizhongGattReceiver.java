/*
 * Maps the BLEVSCALE broadcast actions onto FragmentTizhong. Connected sets state 2, refreshes the
 * status text and plays the connect sound. Timeout and disconnect both reset state and bleFlag to
 * 0. Received data goes to parseData, and a write-ok action changes nothing.
 */
package net.velsaro.app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class TizhongGattReceiver extends BroadcastReceiver {
	final FragmentTizhong tizhong;

	TizhongGattReceiver(FragmentTizhong dataTizhong) {
		this.tizhong = dataTizhong;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Log.i("", "mGattUpdateReceiver + " + action + ">");
		if ("BLEVSCALE_ACTION_CONNECTED".equals(action)) {
			// 连接
			tizhong.state = 2;
			tizhong.updateStateText();
			tizhong.soundPool.play(tizhong.connectedSoundId, 1, 1, 0, 0, 1);
		} else if ("BLEVSCALE_ACTION_CONNECTTIMEOUT".equals(action)) {
			// 连接超时
			tizhong.state = 0;
			tizhong.bleFlag = 0;
			tizhong.updateStateText();
		} else if ("BLEVSCALE_ACTION_DISCONNECTED".equals(action)) {
			// 断开连接
			tizhong.state = 0;
			tizhong.bleFlag = 0;
			tizhong.updateStateText();
		} else if ("BLEVSCALE_ACTION_RECVDATA".equals(action)) {
			// 接收到数据
			final int i = intent.getIntExtra("length", 0);
			final byte[] buffer = intent.getByteArrayExtra("buffer");
			Log.i("", "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< transform 01 _" + i);
			tizhong.parseData(buffer, i);
		} else if ("BLEVSCALE_ACTION_WRITEOK".equals(action)) {
		}
	}
}

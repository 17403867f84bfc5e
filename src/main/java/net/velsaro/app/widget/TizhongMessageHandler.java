/*
 * Applies Tizhong updates on the handler's thread: code 1 shows the weight with one decimal, code
 * 2 sends the measure command, and code 3 shows -- instead.
 */
package net.velsaro.app.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class TizhongMessageHandler extends Handler {
	final FragmentTizhong tizhong;

	TizhongMessageHandler(FragmentTizhong dataTizhong) {
		this.tizhong = dataTizhong;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// For example, a weight of 62.38 shows as 62.4.
			tizhong.statusView.setText(String.format("%1.1f", tizhong.weight));
			break;
		case 2:
			tizhong.sendMeasureCommand(0, 0x1c, 0xa5);
			break;
		case 3:
			tizhong.statusView.setText("--");
			break;
		}
	}
}

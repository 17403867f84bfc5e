package net.velsaro.app.widget;

import android.content.IntentFilter;
import android.widget.TextView;

/**
 * What the blood pressure and glucose measuring screens share: the connection state's text and
 * the broadcasts of their Bluetooth client.
 */
class BleScreens {

	/** Shows the text of state 0, 1 or 2 (not, being, connected); any other state leaves the text as it is. */
	static void showState(TextView view, int state) {
		if (state == 0)
			view.setText("未连接设备");
		else if (state == 1)
			view.setText("正在连接设备");
		else if (state == 2)
			view.setText("已连接设备");
	}

	/** The client's five broadcasts, named with prefix ("BLEBP_" for the cuff, "BLEXT_" for the meter). */
	static IntentFilter bleFilter(String prefix) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(prefix + "ACTION_RECVDATA");
		filter.addAction(prefix + "ACTION_WRITEOK");
		filter.addAction(prefix + "ACTION_CONNECTED");
		filter.addAction(prefix + "ACTION_DISCONNECTED");
		filter.addAction(prefix + "ACTION_CONNECTTIMEOUT");
		return filter;
	}
}

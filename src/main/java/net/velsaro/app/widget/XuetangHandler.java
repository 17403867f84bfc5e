/*
 * Applies FragmentXuetang updates on the handler's thread. Code 1 shows a result with its port
 * text, code 2 sends the test command, code 3 resets the status view, and other codes are ignored.
 */
package net.velsaro.app.widget;

import android.os.Handler;
import android.os.Message;

class XuetangHandler extends Handler {
	final FragmentXuetang xuetangFragment;

	XuetangHandler(FragmentXuetang xuetang) {
		this.xuetangFragment = xuetang;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 1:
			String strTestPort = (String) message.obj;
			// arg1 of 10 means a value is ready in arg2 and is shown as a number. Any other
			// positive arg1 shows "--" with the port text, and 0 or less changes nothing.
			if (message.arg1 == 10) {
				int nValue = message.arg2;
				String strValue = String.format("%d", nValue);
				xuetangFragment.statusView.setText(strValue);
				xuetangFragment.deviceStatusView.setText(strTestPort);
				break;
			}

			if (message.arg1 > 0) {
				xuetangFragment.statusView.setText("--");
				xuetangFragment.deviceStatusView.setText(strTestPort);
			}
			break;

		case 2:
			// 连接成功后发送测量读取请求
			xuetangFragment.sendTestCommand();
			break;

		case 3:
			xuetangFragment.statusView.setText("--");
			break;
		}
	}
}

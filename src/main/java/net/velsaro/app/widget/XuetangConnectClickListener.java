/*
 * Handles the connect button of FragmentXuetang. In state 0 it moves to state 1 and starts a
 * device scan. In state 2 it posts code 3, which XuetangHandler uses to reset the status view to
 * "--". Clicks in state 1 do nothing.
 */
package net.velsaro.app.widget;

import android.os.Message;
import android.view.View;

class XuetangConnectClickListener implements View.OnClickListener {
	final FragmentXuetang xuetangFragment;

	XuetangConnectClickListener(FragmentXuetang xuetang) {
		this.xuetangFragment = xuetang;
	}

	@Override
	public void onClick(View v) {
		if (xuetangFragment.state == 0) {

			xuetangFragment.state = 1;
			xuetangFragment.updateStateText();

			xuetangFragment.doDevScan(true);

		} else if (xuetangFragment.state == 2) {

			Message message = xuetangFragment.handler.obtainMessage(131109);

			message.what = 3;
			xuetangFragment.handler.sendMessage(message);
		}
	}
}

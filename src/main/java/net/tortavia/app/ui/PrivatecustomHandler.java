/*
 * Handler that redraws the PrivatecustomDetail description when it receives what == 1, the success
 * code RefreshThread sends; every other code, including -1, is ignored.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class PrivatecustomHandler extends Handler {

	final PrivatecustomDetail detail;

	PrivatecustomHandler(PrivatecustomDetail context) {
		super();
		this.detail = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			detail.showDescription();
		}
	}
}

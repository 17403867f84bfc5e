/*
 * Routes status messages for MyFamily by arg1: 1 refreshes the title, and 2 calls requestData with
 * the message's string obj as the tag and arg2 passed through.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class FamilyMessageHandler extends Handler {

	final MyFamily family;

	FamilyMessageHandler(MyFamily family) {
		this.family = family;
	}

	@Override
	public void handleMessage(Message msg) {
		String msgContent = (String) msg.obj;
		// The two checks are independent ifs, and any other arg1 value does nothing.
		if (msg.arg1 == 1) {
			family.refreshTitle();
		}
		if (msg.arg1 == 2) {
			family.requestData(msgContent, family.handler, 0, msg.arg2);
		}
	}
}

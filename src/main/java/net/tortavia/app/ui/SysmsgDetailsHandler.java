/*
 * Handler tied to the message details screen; handleMessage is empty, so messages posted to it
 * have no effect.
 */
package net.tortavia.app.ui;

import android.os.Handler;
import android.os.Message;

class SysmsgDetailsHandler extends Handler {
	final SysmsgDetailsActivity activity;

	SysmsgDetailsHandler(SysmsgDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
	}
}

/*
 * Broadcast receiver that fetches the current page of system messages again, in mode 2 through
 * refreshHandler, when an intent with action "ACTION_SYSMSG" arrives. Intents with any other
 * action are ignored.
 */
package net.tortavia.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SysmsgActionReceiver extends BroadcastReceiver {
	final SystemMessage systemMessage;

	SysmsgActionReceiver(SystemMessage systemMessage) {
		this.systemMessage = systemMessage;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("ACTION_SYSMSG".equals(action)) {
			systemMessage.fetchMessages(systemMessage.pageIndex, systemMessage.refreshHandler, 2);
		}
	}
}
